/*
 * Shows one book's detail page. The book is found by the "bookId" extra and looked up in the local
 * book store, then a DetailPresenter fetches the detail and calls back through the DetailView
 * methods to fill the views, the chapter list and an optional ad. The flags isDatabase, isShelf
 * and addAble, along with mCollBookBean, decide what the read, shelf and chapter actions do.
 * initData must run before initLoad because it creates the presenter, and initView must run before
 * initListener because it creates the adapter. onNewIntent only swaps the book; onResume then
 * reloads it.
 */
package com.jallevel.ui.find.detail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookUtils;
import com.jallevel.ui.find.search.list.ListActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.glide.GlideImageLoader;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.text.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: each DetailView callback below updates widgets or flags, and click
 * handlers send work back to the presenter.
 */
public class NovelDetailActivity extends BaseActivity implements DetailView {
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_img_cover)
    ImageView idImgCover;
    @BindView(R.id.id_tv_name)
    TextView idTvName;
    @BindView(R.id.id_tv_author)
    TextView idTvAuthor;
    @BindView(R.id.id_tv_type)
    TextView idTvType;
    @BindView(R.id.id_tv_summary)
    ExpandableTextView idTvSummary;
    @BindView(R.id.id_tv_shelf_num)
    TextView idTvShelfNum;
    @BindView(R.id.id_tv_read_num)
    TextView idTvReadNum;
    @BindView(R.id.id_tv_word_num)
    TextView idTvWordNum;
    @BindView(R.id.id_tv_last_chapter)
    TextView idTvLastChapter;
    @BindView(R.id.id_tv_update)
    TextView idTvUpdate;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_img_top_bg)
    ImageView idImgTopBg;
    @BindView(R.id.id_rl_top)
    RelativeLayout idRlTop;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_img_toolbar_right)
    ImageView idImgToolbarRight;
    @BindView(R.id.id_nsv)
    NestedScrollView idNsv;
    @BindView(R.id.id_tv_add)
    TextView idTvAdd;
    @BindView(R.id.id_img_add)
    ImageView idImgAdd;
    @BindView(R.id.id_img_adv)
    ImageView idImgAdv;
    @BindView(R.id.id_rl_adv)
    RelativeLayout idRlAdv;

    private DetailPresenter mPresenter;
    private String siteId;
    private String bookId;
    private DetailBean beanInfo;
    /**
     * The adapter keeps this same list instance, so it is refilled in place rather than replaced.
     */
    private List<DetailBean.LastBean> chapterList = new ArrayList<>();
    private DetailChapterAdapter adapter;
    /**
     * Taken from the local store when the book exists there, otherwise filled from the fetched
     * detail once it arrives.
     */
    private CollBookBean mCollBookBean;
    private boolean isShelf; //在书架中
    private boolean isDatabase;//在数据库中
    private boolean onNewIntent;//接收到新的Intent

    /**
     * Link opened when the ad image is tapped; it stays empty until showAd accepts an ad.
     */
    private String advUrl = "";
    /**
     * Becomes true only when the presenter calls addAble(); until then the shelf button does not
     * add the book.
     */
    private boolean addAble;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);
        // Binding must happen before any bound view is touched, here or in the init methods.
        ButterKnife.bind(this);

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        this.mContext = this;
    }

    @Override
    public void initData() {
        onNewIntent = false;
        addAble = false;
        bookId = getIntent().getStringExtra("bookId");
        // An empty or missing id finishes the page, but the code below still runs in this call.
        if (KyValidator.isEmpty(bookId)) finishThis();
        // A book already in the local store supplies its siteId; an unknown book gets an empty
        // siteId, and isDatabase records which case applies.
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (mCollBookBean == null) {
            siteId = "";
            isDatabase = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
        }
        // Built after siteId is known because the presenter takes both ids.
        mPresenter = new DetailPresenter(mContext, this, bookId, siteId);
        // The shelf button shows the remove label and icon only for a stored book marked as on the
        // shelf; any other case shows the add state.
        if (mCollBookBean != null && mCollBookBean.getIsShelf()) {
            idTvAdd.setText("取消收藏");
            idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idImgAdd.setImageResource(R.drawable.icon_shelf_top_pop_add);
            isShelf = false;
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new book's extras.
        this.setIntent(intent);
        // onResume checks this flag and reloads the detail for the new bookId.
        onNewIntent = true;
        addAble = false;
        bookId = intent.getStringExtra("bookId");
        if (KyValidator.isEmpty(bookId)) finishThis();
        mCollBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (mCollBookBean == null) {
            siteId = "";
            isDatabase = false;
        } else {
            siteId = mCollBookBean.getSiteId();
            isDatabase = true;
        }
        mPresenter = new DetailPresenter(mContext, this, bookId, siteId);
        if (mCollBookBean != null && mCollBookBean.getIsShelf()) {
            idTvAdd.setText("取消收藏");
            idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idImgAdd.setImageResource(R.drawable.icon_shelf_top_pop_add);
            isShelf = false;
        }

    }

    @Override
    public void initView() {
        // The share icon variant for the see-through toolbar; the scroll listener swaps it as the
        // toolbar turns opaque.
        idImgToolbarRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_book_share));
        idImgToolbarRight.setVisibility(View.VISIBLE);
        // With nested scrolling off, the chapter list moves with the NestedScrollView instead of
        // scrolling by itself.
        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);
        idRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DetailChapterAdapter(mContext, chapterList);
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The header's layout height is the scroll distance over which the toolbar fades in.
        int height = idRlTop.getLayoutParams().height;
        idNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int alpha = 0;
            float f = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows in proportion to the scroll. With height 400 and scrollY 200, f is
                // 0.5 and alpha is 127. Past the header, alpha is pinned to 255 only once, because
                // the alpha < 255 check skips later events.
                if (scrollY <= height) {
                    f = (float) scrollY / (float) height;
                    alpha = (int) (f * 255);
                    idRlToolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else if (alpha < 255) {
                    alpha = 255;
                    idRlToolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
                // Above this alpha the dark title, back and share icons replace the light ones.
                // With height 400, scrollY 283 gives alpha 180 while 282 gives 179.
                if (alpha >= 180) {
                    idTvTitle.setVisibility(View.VISIBLE);
                    idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_black);
                    idImgToolbarRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_mine_share));
                } else {
                    idTvTitle.setVisibility(View.INVISIBLE);
                    idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_white);
                    idImgToolbarRight.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_book_share));
                }
            }
        });
        adapter.setOnItemClickListener(new DetailChapterAdapter.OnItemClickListener() {//章节具体点击
            @Override
            public void itemClick(String url, int position) {
                // A book not yet stored is added first, with the last flag false, unlike the true
                // used by the shelf button.
                if (!isDatabase) mPresenter.addNovel(mCollBookBean, isDatabase, false);
                mPresenter.gotoRead(url, position, mCollBookBean);
            }
        });
        // Tapping the error state shows the spinner again and repeats the detail request.
        idLlLoading.setStateClickListener(new View.OnClickListener() {//布局点击
            @Override
            public void onClick(View v) {
                idLlLoading.showLoading();
                idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_black);
                mPresenter.getNovelDetail(bookId);
            }
        });
        idImgToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded detail, so taps before it arrives do nothing.
                if (beanInfo == null) return;
                mPresenter.showShareDialog(NovelDetailActivity.this, beanInfo.getShare_url(), beanInfo.getCover(), beanInfo.getName(), beanInfo.getIntro());
            }
        });
    }

    @Override
    public void initLoad() {
        // Shows the loading layout over the page with the black back arrow; addAble() later hides
        // it and restores the white arrow.
        idLlLoading.setVisibility(View.VISIBLE);
        idLlLoading.showLoading();
        idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_black);
        mPresenter.getNovelDetail(bookId);
    }

    @Override
    public void getNovelDetail(DetailBean beanInfo) {
        // Kept for the share button and the author search, which read from it after loading.
        this.beanInfo = beanInfo;
        idTvTitle.setText(beanInfo.getName());
        GlideImageLoader.getInstance().displayImageJudgeHttp(this, beanInfo.getCover(), idImgCover);
        GlideImageLoader.getInstance().displayBlurImageJudgeHttp(this, beanInfo.getCover(), idImgTopBg);
        idTvName.setText(beanInfo.getName());
        idTvAuthor.setText(beanInfo.getAuthor());
        // Shows main category and subcategory joined by a middle dot.
        idTvType.setText(beanInfo.getCategory() + "·" + beanInfo.getMini_category());
        idTvShelfNum.setText(beanInfo.getMarknum());
        idTvReadNum.setText(beanInfo.getReading_num());
        idTvWordNum.setText(beanInfo.getWord_number());
        // getIntro may fail, for example on null. The exception is swallowed and the summary is
        // cleared. The leading spaces indent the first line.
        try {
            idTvSummary.setText("       " + beanInfo.getIntro().toString());
        } catch (Exception e) {
            e.printStackTrace();
            idTvSummary.setText("");
        }
        idTvLastChapter.setText(beanInfo.getLastchaptername());
        // DateUtils formats the last update time, which is framed by a leading dot and a trailing
        // suffix.
        idTvUpdate.setText("·" + DateUtils.getNovelUpdateTime(beanInfo.getLastupdate()) + "更新");
        // Cleared and refilled in place, then the adapter is notified, because it holds this list.
        chapterList.clear();
        chapterList.addAll(beanInfo.getLast());
        adapter.notifyDataSetChanged();
        // A record from the local store takes precedence; the fetched one is used only when none
        // was found.
        if (mCollBookBean == null)
            mCollBookBean = beanInfo.getCollBookBean();
    }

    @Override
    public void loadFail() {
        // Switches the loading layout to its state view, whose click retries through the listener
        // set in initListener.
        idLlLoading.showState();
    }

    @Override
    public void addAble() {
        // Removes the loading cover and enables adding to the shelf.
        idLlLoading.showContent();
        idLlLoading.setVisibility(View.GONE);
        idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_white);
        addAble = true;
    }

    @Override
    public void addBook(boolean isAddSuccess) {//添加回调
        // Set even when the add fails, so later read or chapter taps no longer try to store the
        // book again.
        isDatabase = true;
        if (isAddSuccess) {
            idTvAdd.setText("取消收藏");
            idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
            isShelf = true;
            KyToastUtils.show("已加入书架");
        }
    }

    @Override
    public void deleteBook() {
        idTvAdd.setText("加入书架");
        idImgAdd.setImageResource(R.drawable.icon_shelf_top_pop_add);
        isShelf = false;
    }

    @Override
    public void showAd(NovelAdvBean beanInfo) {
        String url = beanInfo.getUrl();
        String target = beanInfo.getTarget();
        // Both the image URL and the target must be non-empty and pass isUrl; otherwise the ad
        // area is left unchanged.
        if (!KyValidator.isEmpty(url) && !KyValidator.isEmpty(target) && KyValidator.isUrl(url) && KyValidator.isUrl(target)) {
            idRlAdv.setVisibility(View.VISIBLE);
            GlideImageLoader.getInstance().displayImage(mContext, beanInfo.getUrl(), idImgAdv);
            advUrl = beanInfo.getTarget();
        }
    }

    @Override
    public void hideAd() {
        idRlAdv.setVisibility(View.GONE);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_ll_read, R.id.id_ll_add, R.id.id_tv_author, R.id.id_ll_chapter_list, R.id.id_img_adv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                // Result code 99 is returned on toolbar back; the hardware back key in onKeyDown
                // does the same.
                setResult(99);
                finishThis();
                break;
            case R.id.id_ll_read:
                // As in the chapter click, an unstored book is added before the reader opens.
                if (!isDatabase) mPresenter.addNovel(mCollBookBean, isDatabase, false);
                Bundle bundle = new Bundle();
                // The reader receives the id that BookUtils derives from the book record.
                bundle.putString("bookId", BookUtils.getBookId(mCollBookBean));
                gotoActivity(BookReadActivity.class, bundle);
                break;
            case R.id.id_ll_add:
                // The button toggles: a shelved book goes to the presenter for deletion, which
                // later calls deleteBook().
                if (isShelf) mPresenter.bookDelete(getSupportFragmentManager(), mCollBookBean);
                else {
                    // Before addAble() has been called, the add is refused with a toast and the
                    // presenter is asked for the chapters instead.
                    if (addAble) mPresenter.addNovel(mCollBookBean, isDatabase, true);
                    else {
                        KyToastUtils.show("添加失败");
                        mPresenter.getNovelChapter();
                    }
                }
                break;
            case R.id.id_tv_author://作者
                Intent intentSearch = new Intent(mContext, ListActivity.class);
                Bundle searchBundle = new Bundle();
                searchBundle.putString("title", beanInfo.getAuthor());
                searchBundle.putString("type", "1");
                // REORDER_TO_FRONT brings an existing list screen forward instead of stacking a
                // new one.
                intentSearch.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intentSearch.putExtras(searchBundle);
                startActivity(intentSearch);
                break;
            case R.id.id_ll_chapter_list:
                mPresenter.gotoDirectory(mCollBookBean);
                break;
            case R.id.id_img_adv:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(advUrl);
                intent.setData(content_url);
                // The stock browser activity is tried first. If it is missing, the component is
                // cleared so that any app handling VIEW for this URI can open it.
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setComponent(null);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to UMShareAPI so the share dialog's callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng session timing, which ends with the onPause call.
        MobclickAgent.onResume(this);//统计时长
        setHomeMode();
        // Re-reads the store on every resume so that shelf changes made while another screen was
        // on top show here. isDatabase is only ever set to true at this point.
        CollBookBean collBookBean = CollBookHelper.getsInstance().findBookById(bookId);
        if (collBookBean != null) {
            isDatabase = true;
        }
        if (collBookBean != null && collBookBean.getIsShelf()) {
            idTvAdd.setText("取消收藏");
            idImgAdd.setImageResource(R.drawable.icon_shelf_attention_out);
            isShelf = true;
        } else {
            idTvAdd.setText("加入书架");
            idImgAdd.setImageResource(R.drawable.icon_shelf_top_pop_add);
            isShelf = false;
        }
        // Reloads the detail for the book set by onNewIntent, then clears the flag so later
        // resumes do not fetch again.
        if (onNewIntent) {//由onNewIntent()置位,重新加载详情
            onNewIntent = false;
            idLlLoading.setVisibility(View.VISIBLE);
            idLlLoading.showLoading();
            idImgToolbarBack.setImageResource(R.drawable.ic_arrow_back_black);

            mPresenter.getNovelDetail(bookId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same path as the toolbar back button, including result
        // 99.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(99);
            finishThis();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng session timing started in onResume.
        MobclickAgent.onPause(this);
    }
}
