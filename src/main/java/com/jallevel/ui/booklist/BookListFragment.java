/*
 * Hosts three book-list pages (recommend, latest, hottest) in a ViewPager, under a custom header
 * of three labels that follows the current page. A top-right button opens BookListDialog. Header
 * taps and page swipes both end in setTabSelete, which restyles the labels, and header taps also
 * move the pager. The dialog's create action checks login and then the draft box before opening
 * BookListCreateActivity. When the draft box cannot save, TipDialog asks for confirmation first.
 * ButterKnife binds the view fields, and onDestroyView releases them through unbinder.
 */
package com.jallevel.ui.booklist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.common.base.MyFragmentPagerAdapter;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.create.BookListCreateActivity;
import com.jallevel.ui.booklist.tab.TabFragment;
import com.jallevel.ui.mine.account.login.AccountActivity;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.jallevel.utils.user.LoginHelper;

import java.util.ArrayList;

public class BookListFragment extends BaseFragment {

    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_vp_content)
    ViewPager idVpContent;
    @BindView(R.id.id_tv_recommend)
    TextView idTvRecommend;
    @BindView(R.id.id_tv_recommend_indicator)
    TextView idTvRecommendIndicator;
    @BindView(R.id.id_ll_recommend)
    LinearLayout idLlRecommend;
    @BindView(R.id.id_tv_new)
    TextView idTvNew;
    @BindView(R.id.id_tv_new_indicator)
    TextView idTvNewIndicator;
    @BindView(R.id.id_ll_new)
    LinearLayout idLlNew;
    @BindView(R.id.id_tv_hot)
    TextView idTvHot;
    @BindView(R.id.id_tv_hot_indicator)
    TextView idTvHotIndicator;
    @BindView(R.id.id_ll_hot)
    LinearLayout idLlHot;
    @BindView(R.id.id_img_operate)
    ImageView idImgOperate;


    public BookListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_tab);
        // Runs after setContentView because it works on the toolbar from that layout.
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // This context is reused later for the dialog, the intents and the TipDialog message.
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        // The order of this list fixes the page indexes 0, 1 and 2, which onViewClicked and
        // setTabSelete also use for recommend, latest and hottest.
        ArrayList<BaseFragment> list = new ArrayList<>();
        list.add(TabFragment.newInstance("recommend"));
        list.add(TabFragment.newInstance("latest"));
        list.add(TabFragment.newInstance("hottest"));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        idVpContent.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive. From page 0, pages 1 and 2 are both within two
        // steps, so swiping never recreates a tab.
        idVpContent.setOffscreenPageLimit(2);
        idVpContent.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        idVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with swipes. It also fires when setCurrentItem changes
                // the page, so a header tap restyles the labels a second time with the same
                // result.
                setTabSelete(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.id_ll_recommend, R.id.id_ll_new, R.id.id_ll_hot, R.id.id_img_operate})
    public void onViewClicked(View view) {
        // The three row cases style the header and move the pager to the matching index. The image
        // case opens the popup menu instead.
        switch (view.getId()) {
            case R.id.id_ll_recommend:
                setTabSelete(0);
                idVpContent.setCurrentItem(0);
                break;
            case R.id.id_ll_new:
                setTabSelete(1);
                idVpContent.setCurrentItem(1);
                break;
            case R.id.id_ll_hot:
                idVpContent.setCurrentItem(2);
                setTabSelete(2);
                break;
            case R.id.id_img_operate:
                showTopRightPopMenu();
                break;
            default:
                break;
        }
    }

    /**
     * First resets all three labels to black 16sp text with hidden indicators, then highlights
     * only the chosen one with 18sp text in the tab colour and a visible indicator. A position
     * outside 0 to 2 leaves every label in its reset state.
     */
    private void setTabSelete(int position) {
        idTvRecommend.setTextColor(getResources().getColor(R.color.colorBlack));
        idTvRecommend.setTextSize(16);
        idTvNew.setTextColor(getResources().getColor(R.color.colorBlack));
        idTvNew.setTextSize(16);
        idTvHot.setTextColor(getResources().getColor(R.color.colorBlack));
        idTvHot.setTextSize(16);

        idTvRecommendIndicator.setVisibility(View.INVISIBLE);
        idTvNewIndicator.setVisibility(View.INVISIBLE);
        idTvHotIndicator.setVisibility(View.INVISIBLE);
        switch (position) {
            case 0:
                idTvRecommend.setTextColor(getResources().getColor(R.color.colorBooklistTabText));
                idTvRecommend.setTextSize(18);
                idTvRecommendIndicator.setVisibility(View.VISIBLE);
                break;
            case 1:
                idTvNew.setTextColor(getResources().getColor(R.color.colorBooklistTabText));
                idTvNew.setTextSize(18);
                idTvNewIndicator.setVisibility(View.VISIBLE);
                break;

            case 2:
                idTvHot.setTextColor(getResources().getColor(R.color.colorBooklistTabText));
                idTvHot.setTextSize(18);
                idTvHotIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new dialog on each tap, and its listener carries the login and draft checks for the
     * create action.
     */
    public void showTopRightPopMenu() {

        BookListDialog bookListDialog = new BookListDialog(context);
        bookListDialog.setOnBtnClickListener(new BookListDialog.OnBtnClickListener() {
            @Override
            public void onCreate() {
                //判断是否有登录
                if(LoginHelper.isLogin(context)){
                    //判断草稿箱是否能保存
                    if(BookListDraftHelper.getsInstance().canSave()){
                        // The draft box can still save, so the create screen opens without asking.
                        Intent intent = new Intent(context, BookListCreateActivity.class);
                        context.startActivity(intent);
                    }else{
                        // The draft box cannot save, so the user confirms first in a TipDialog.
                        gotoCreateBooList();
                    }
                }else{
                    // A user who is not logged in goes to the account screen, and the create
                    // screen is not opened.
                    Intent intent = new Intent(context, AccountActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        bookListDialog.show();
    }

    private void gotoCreateBooList() {
        // The message comes from a string resource, followed by the cancel and confirm button
        // labels.
        final TipDialog tipDialog = TipDialog.newInstance(context.getResources().getString(R.string.booklist_draft_full), "取消", "确定");
        tipDialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
            @Override
            public void onCancelClickListener() {
                tipDialog.dismiss();
            }

            @Override
            public void onOkClickListener() {
                // Confirming opens the same create screen as the path where the draft box can
                // save, only after the user agrees.
                tipDialog.dismiss();
                Intent intent = new Intent(context, BookListCreateActivity.class);
                context.startActivity(intent);
            }
        });
        // The dialog is shown through the child fragment manager, with this fragment's class name
        // as its tag.
        tipDialog.show(getChildFragmentManager(), "BookListFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener, so the views must not be touched after
        // this point.
        unbinder.unbind();
    }
}
