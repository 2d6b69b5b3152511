/*
 * Builds a book-discovery page from a single ServiceApi.choiceForApps response, requested on an io
 * thread and delivered on the main thread. The response fills a three-column recommend grid, a
 * book list, male and female panels with up to four category tabs each, and a guess list that
 * shows three items at a time. initData must run before initLoad or onRefresh, because it creates
 * mPresenter and captures the bookshelf and recent strings that every request sends. The category
 * beans and the selected key and title are written when data arrives and read by tab clicks and
 * the "more" buttons, while guessBeans and index drive the rotating guess list.
 */
package com.jallevel.ui.find.tab.choice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseFragment;
import com.jallevel.ui.find.tab.category.subCategory.SubCategoryActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxbus.RxBus;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.utils.user.LoginHelper;
import com.jallevel.widget.loadlayout.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChoiceView {
    @BindView(R.id.id_srl)
    SwipeRefreshLayout idSrl;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_rv_recommend)
    RecyclerView idRvRecommend; //推荐
    @BindView(R.id.id_rv_book_list)
    RecyclerView idRvBookList; //书单
    @BindView(R.id.id_rv_male)
    RecyclerView idRvMale; //男生喜爱
    @BindView(R.id.id_tv_female_0)
    TextView idTvFemale0; //女生喜爱分类0
    @BindView(R.id.id_tv_female_0_indicator)
    TextView idTvFemale0Indicator;
    @BindView(R.id.id_tv_female_1)
    TextView idTvFemale1; //女生喜爱分类1
    @BindView(R.id.id_tv_female_1_indicator)
    TextView idTvFemale1Indicator;
    @BindView(R.id.id_tv_female_2)
    TextView idTvFemale2; //女生喜爱分类2
    @BindView(R.id.id_tv_female_2_indicator)
    TextView idTvFemale2Indicator;
    @BindView(R.id.id_tv_female_3)
    TextView idTvFemale3; //女生喜爱分类3
    @BindView(R.id.id_tv_female_3_indicator)
    TextView idTvFemale3Indicator;
    @BindView(R.id.id_btn_female)
    Button idBtnFemale; //女生喜爱查看更多
    @BindView(R.id.id_rv_female)
    RecyclerView idRvFemale; //女生喜爱

    @BindView(R.id.id_tv_male_0)
    TextView idTvMale0; //男生喜爱分类0
    @BindView(R.id.id_tv_male_0_indicator)
    TextView idTvMale0Indicator; //男生喜爱分类0指示器
    @BindView(R.id.id_tv_male_1)
    TextView idTvMale1; //男生喜爱分类1
    @BindView(R.id.id_tv_male_1_indicator)
    TextView idTvMale1Indicator; //男生喜爱分类1指示器
    @BindView(R.id.id_tv_male_2)
    TextView idTvMale2; //男生喜爱分类2
    @BindView(R.id.id_tv_male_2_indicator)
    TextView idTvMale2Indicator; //男生喜爱分类2指示器
    @BindView(R.id.id_tv_male_3)
    TextView idTvMale3; //男生喜爱分类3
    @BindView(R.id.id_tv_male_3_indicator)
    TextView idTvMale3Indicator; //男生喜爱分类3指示器
    @BindView(R.id.id_btn_male)
    Button idBtnMale; //男生喜爱查看更多
    @BindView(R.id.id_rv_guess)
    RecyclerView idRvGuess; //猜你喜欢
    @BindView(R.id.id_img_tip)
    ImageView idImgTip; //提示图标
    @BindView(R.id.id_tv_title)
    TextView idTvTitle; //标题
    @BindView(R.id.id_img_refresh)
    ImageView idImgRefresh; //刷新
    @BindView(R.id.id_tv_more)
    TextView idTvMore; //查看更多
    @BindView(R.id.id_ll_refresh)
    LinearLayout idLlRefresh; //刷新
    private ChoicePresenter mPresenter; //事务管理类
    /**
     * Read once in initData and reused unchanged by every later initLoad and onRefresh request.
     */
    private String bookshelf; //书架
    private String recent; //最近阅读
    private RecommendAdapter recommendAdapter; //推荐
    private BookListAdapter bookListAdapter; //书单
    private MaleBookAdapter maleBookAdapter; //男生喜爱
    private FemaleBookAdapter femaleBookAdapter; //女生喜爱
    private GuessBookAdapter guessAdapter; //猜你喜欢
    /**
     * These start as empty beans created in initData, so a tab click before data arrives, or on a
     * slot the response did not fill, reads an empty bean rather than a null reference.
     */
    private ChoiceBean.BoyFavoriteBean male0Beans; //男生喜爱分类0
    private ChoiceBean.BoyFavoriteBean male1Beans; //男生喜爱分类1
    private ChoiceBean.BoyFavoriteBean male2Beans; //男生喜爱分类2
    private ChoiceBean.BoyFavoriteBean male3Beans; //男生喜爱分类3
    private ChoiceBean.GirlFavoriteBean female0Beans; //女生喜爱0
    private ChoiceBean.GirlFavoriteBean female1Beans; //女生喜爱1
    private ChoiceBean.GirlFavoriteBean female2Beans; //女生喜爱2
    private ChoiceBean.GirlFavoriteBean female3Beans; //女生喜爱3
    private ArrayList<ChoiceBean.GuessYouLikeBean> guessBeans; //猜你喜欢
    /**
     * Key and title of the currently selected male category; the male "more" button sends them as
     * extras. They stay null until the first response arrives.
     */
    private String maleKey; //男生喜爱
    private String maleTitle; //男生喜爱
    private String femaleKey; //女生喜爱
    private String femaleTitle; //女生喜爱
    /**
     * Running cursor into guessBeans, taken modulo the list size. New data does not reset it, so a
     * refresh continues from the old count against the new list.
     */
    private int index; //刷新索引
    /**
     * This one list instance is cleared, refilled and handed to guessAdapter on every rotation.
     */
    ArrayList<ChoiceBean.GuessYouLikeBean> guessDisplayed; //刷新后界面上显示的数据
    private Animation animation; //动画

    /**
     * Arguments are an empty bundle; the fragment reads nothing from them.
     */
    public static ChoiceFragment newInstance() {
        Bundle bundle = new Bundle();
        ChoiceFragment fragment = new ChoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_choice);
        // context comes from the inflated content view, and the presenter, adapters and intents
        // later use it.
        context = getContentView().getContext();
    }

    @Override
    public void initData() {
        mPresenter = new ChoicePresenter(context, this);
        bookshelf = mPresenter.getBookShelf();
        recent = mPresenter.getRecent();
        male0Beans = new ChoiceBean.BoyFavoriteBean();
        male1Beans = new ChoiceBean.BoyFavoriteBean();
        male2Beans = new ChoiceBean.BoyFavoriteBean();
        male3Beans = new ChoiceBean.BoyFavoriteBean();
        female0Beans = new ChoiceBean.GirlFavoriteBean();
        female1Beans = new ChoiceBean.GirlFavoriteBean();
        female2Beans = new ChoiceBean.GirlFavoriteBean();
        female3Beans = new ChoiceBean.GirlFavoriteBean();
        guessBeans = new ArrayList<>();
        index = 0;
        guessDisplayed = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Content stays hidden behind the loading layout, and pull-to-refresh stays disabled until
        // the first successful response turns both on in initLoad's onSuccess.
        idSrl.setVisibility(View.GONE);
        idLlLoading.setVisibility(View.VISIBLE);
        idSrl.setColorSchemeResources(R.color.colorTheme);
        idSrl.setOnRefreshListener(this);
        idSrl.setEnabled(false);
        idRvRecommend.setNestedScrollingEnabled(false); //禁用嵌套滑动
        // Recommended books are laid out three per row.
        idRvRecommend.setLayoutManager(new GridLayoutManager(context, 3));
        recommendAdapter = new RecommendAdapter(context, new ArrayList<>());
        idRvRecommend.setAdapter(recommendAdapter);
        idRvBookList.setNestedScrollingEnabled(false); //禁用嵌套滑动
        idRvBookList.setLayoutManager(new LinearLayoutManager(context));
        bookListAdapter = new BookListAdapter(context, new ArrayList<>());
        idRvBookList.setAdapter(bookListAdapter);
        idRvMale.setNestedScrollingEnabled(false); //禁用嵌套滑动
        idRvMale.setLayoutManager(new LinearLayoutManager(context));
        maleBookAdapter = new MaleBookAdapter(context, new ArrayList<>());
        idRvMale.setAdapter(maleBookAdapter);
        idRvFemale.setNestedScrollingEnabled(false); //禁用嵌套滑动
        idRvFemale.setLayoutManager(new LinearLayoutManager(context));
        femaleBookAdapter = new FemaleBookAdapter(context, new ArrayList<>());
        idRvFemale.setAdapter(femaleBookAdapter);
        idRvGuess.setNestedScrollingEnabled(false); //禁用嵌套滑动
        idRvGuess.setLayoutManager(new LinearLayoutManager(context));
        guessAdapter = new GuessBookAdapter(context, new ArrayList<>());
        idRvGuess.setAdapter(guessAdapter);
    }

    @Override
    public void initListener() {
        // The loading layout's state view appears after a failed load, and clicking it retries the
        // whole initial request.
        idLlLoading.setStateClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initLoad();
            }
        });
    }

    @Override
    public void initLoad() {
        // First load: shows the spinner, then either fills every section and reveals the content,
        // or falls back to the clickable state view with a toast.
        idLlLoading.showLoading();
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .choiceForApps(LoginHelper.getUserId(context), LoginHelper.getUserToken(context), mPresenter.getPreference(),
                        bookshelf, recent, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChoiceBean>() {
                    @Override
                    public void onError(String e) {
                        // ButterKnife unbind sets the bound views to null, so a response that
                        // arrives after onDestroyView is dropped here.
                        if (idLlLoading == null) return;
                        idLlLoading.showState();
                        KyToastUtils.show(e);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChoiceBean> t) {
                        if (idLlLoading == null) return;
                        ChoiceBean bean = t.data;
                        // The casts expect the parsed lists to be ArrayList instances; any other
                        // List type would fail with ClassCastException at this point.
                        recommendAdapter.setDatas((ArrayList) bean.getRecommend());
                        bookListAdapter.setDatas(bean.getBravoBookList());
                        setMaleDatas((ArrayList<ChoiceBean.BoyFavoriteBean>) bean.getBoyFavorite());
                        setFemaleDatas((ArrayList<ChoiceBean.GirlFavoriteBean>) bean.getGirlFavorite());
                        // The whole guess list is kept so setGuessDatas can page through it three
                        // at a time.
                        guessBeans = (ArrayList<ChoiceBean.GuessYouLikeBean>) bean.getGuessYouLike();
                        setGuessDatas();
                        idLlLoading.showContent();
                        // The loading layout is removed from view, and from now on refreshes
                        // report through the swipe spinner instead.
                        idLlLoading.setVisibility(View.GONE);
                        idSrl.setVisibility(View.VISIBLE);
                        idSrl.setEnabled(true);
                    }
                });
    }


    @OnClick({R.id.id_ll_female_0, R.id.id_ll_female_1, R.id.id_ll_female_2, R.id.id_ll_female_3,
            R.id.id_ll_male_0, R.id.id_ll_male_1, R.id.id_ll_male_2, R.id.id_ll_male_3, R.id.id_tv_more,
            R.id.id_btn_female, R.id.id_btn_male, R.id.id_ll_refresh})
    public void onViewClicked(View view) {
        // Each tab id maps to its slot 0–3. The "more" controls and the refresh row are handled
        // separately.
        switch (view.getId()) {
            case R.id.id_ll_male_0:
                setMaleSelete(0);
                break;
            case R.id.id_ll_male_1:
                setMaleSelete(1);
                break;
            case R.id.id_ll_male_2:
                setMaleSelete(2);
                break;
            case R.id.id_ll_male_3:
                setMaleSelete(3);
                break;
            case R.id.id_ll_female_0:
                setFemaleSelete(0);
                break;
            case R.id.id_ll_female_1:
                setFemaleSelete(1);
                break;
            case R.id.id_ll_female_2:
                setFemaleSelete(2);
                break;
            case R.id.id_ll_female_3:
                setFemaleSelete(3);
                break;
            case R.id.id_tv_more:
                // The "more" text does not start an activity here; it only posts this event on
                // RxBus.
                RxBus.$().post(6, 2);
                break;
            case R.id.id_btn_female: {
                // Opens the sub-category screen for whichever female tab was last selected, using
                // femaleKey and femaleTitle.
                Intent intent = new Intent(context, SubCategoryActivity.class);
                intent.putExtra("key", femaleKey);
                intent.putExtra("title", femaleTitle);
                context.startActivity(intent);
                break;
            }
            case R.id.id_btn_male: {
                // Same as the female case, but uses maleKey and maleTitle.
                Intent intent = new Intent(context, SubCategoryActivity.class);
                intent.putExtra("key", maleKey);
                intent.putExtra("title", maleTitle);
                context.startActivity(intent);
                break;
            }
            case R.id.id_ll_refresh:
                // Starts spinning the refresh icon with a linear interpolator and shows the next
                // three guesses; setGuessDatas clears the animation 500 ms later.
                animation = AnimationUtils.loadAnimation(context, R.anim.img_animation); //加载动画
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                idImgRefresh.startAnimation(animation);
                setGuessDatas();
                break;
        }
    }

    @Override
    public void onRefresh() {
        RxHttpUtils.getSInstance()
                .createSApi(ServiceApi.class)
                .choiceForApps(LoginHelper.getUserId(context), LoginHelper.getUserToken(context), mPresenter.getPreference(),
                        bookshelf, recent, DateUtils.getCurTimeLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ChoiceBean>() {
                    @Override
                    public void onError(String e) {
                        if (idSrl == null) return;
                        idSrl.setRefreshing(false);
                        KyToastUtils.show(e);
                    }

                    @Override
                    public void onSuccess(HttpResponse<ChoiceBean> t) {
                        // Guards against views that were unbound after the fragment's view was
                        // destroyed, as in initLoad.
                        if (idSrl == null) return;
                        idSrl.setRefreshing(false);
                        ChoiceBean bean = t.data;
                        recommendAdapter.setDatas((ArrayList) bean.getRecommend());
                        bookListAdapter.setDatas(bean.getBravoBookList());
                        setMaleDatas((ArrayList<ChoiceBean.BoyFavoriteBean>) bean.getBoyFavorite());
                        setFemaleDatas((ArrayList<ChoiceBean.GirlFavoriteBean>) bean.getGirlFavorite());
                        guessBeans = (ArrayList<ChoiceBean.GuessYouLikeBean>) bean.getGuessYouLike();
                        setGuessDatas();
                    }
                });
    }

    /**
     * Copies at most four categories into slots 0–3 and makes slot 0 the active one by setting
     * maleKey, maleTitle and the list. Example: six categories give count 4, so entries 4 and 5
     * are ignored; two categories give count 2, so male2Beans, male3Beans and their tab texts keep
     * whatever they held before. Indicator visibility is not touched here.
     */
    private void setMaleDatas(ArrayList<ChoiceBean.BoyFavoriteBean> beans) {
        // The min-of-size-and-4 bound keeps beans.get within the list and within the four slots.
        for (int i = 0, count = beans.size() > 4 ? 4 : beans.size(); i < count; i++) {
            ChoiceBean.BoyFavoriteBean bean = beans.get(i);
            switch (i) {
                case 0:
                    male0Beans = bean;
                    idTvMale0.setText(male0Beans.getName());
                    maleKey = male0Beans.getCateKey();
                    maleTitle = male0Beans.getName();
                    maleBookAdapter.setDatas(male0Beans.getList());
                    break;
                case 1:
                    male1Beans = bean;
                    idTvMale1.setText(male1Beans.getName());
                    break;
                case 2:
                    male2Beans = bean;
                    idTvMale2.setText(male2Beans.getName());
                    break;
                case 3:
                    male3Beans = bean;
                    idTvMale3.setText(male3Beans.getName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Mirrors setMaleDatas for the female panel: up to four categories, with slot 0 becoming the
     * active category shown in femaleBookAdapter.
     */
    private void setFemaleDatas(ArrayList<ChoiceBean.GirlFavoriteBean> beans) {
        for (int i = 0, count = beans.size() > 4 ? 4 : beans.size(); i < count; i++) {
            ChoiceBean.GirlFavoriteBean bean = beans.get(i);
            switch (i) {
                case 0:
                    female0Beans = bean;
                    idTvFemale0.setText(female0Beans.getName());
                    femaleKey = female0Beans.getCateKey();
                    femaleTitle = female0Beans.getName();
                    femaleBookAdapter.setDatas(female0Beans.getList());
                    break;
                case 1:
                    female1Beans = bean;
                    idTvFemale1.setText(female1Beans.getName());
                    break;
                case 2:
                    female2Beans = bean;
                    idTvFemale2.setText(female2Beans.getName());
                    break;
                case 3:
                    female3Beans = bean;
                    idTvFemale3.setText(female3Beans.getName());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides all four indicators first, so exactly one is visible afterwards for flags 0–3. It then
     * updates the key and title that the male "more" button reads and swaps the list. Any other
     * flag leaves every indicator hidden and changes nothing else.
     */
    private void setMaleSelete(int flag) {
        idTvMale0Indicator.setVisibility(View.INVISIBLE);
        idTvMale1Indicator.setVisibility(View.INVISIBLE);
        idTvMale2Indicator.setVisibility(View.INVISIBLE);
        idTvMale3Indicator.setVisibility(View.INVISIBLE);
        switch (flag) {
            case 0:
                idTvMale0Indicator.setVisibility(View.VISIBLE);
                maleKey = male0Beans.getCateKey();
                maleTitle = male0Beans.getName();
                maleBookAdapter.setDatas(male0Beans.getList());
                break;
            case 1:
                idTvMale1Indicator.setVisibility(View.VISIBLE);
                maleKey = male1Beans.getCateKey();
                maleTitle = male1Beans.getName();
                maleBookAdapter.setDatas(male1Beans.getList());
                break;
            case 2:
                idTvMale2Indicator.setVisibility(View.VISIBLE);
                maleKey = male2Beans.getCateKey();
                maleTitle = male2Beans.getName();
                maleBookAdapter.setDatas(male2Beans.getList());
                break;
            case 3:
                idTvMale3Indicator.setVisibility(View.VISIBLE);
                maleKey = male3Beans.getCateKey();
                maleTitle = male3Beans.getName();
                maleBookAdapter.setDatas(male3Beans.getList());
                break;
        }
    }

    /**
     * Female counterpart of setMaleSelete, writing femaleKey, femaleTitle and femaleBookAdapter
     * for the chosen slot.
     */
    private void setFemaleSelete(int flag) {
        idTvFemale0Indicator.setVisibility(View.INVISIBLE);
        idTvFemale1Indicator.setVisibility(View.INVISIBLE);
        idTvFemale2Indicator.setVisibility(View.INVISIBLE);
        idTvFemale3Indicator.setVisibility(View.INVISIBLE);
        switch (flag) {
            case 0:
                idTvFemale0Indicator.setVisibility(View.VISIBLE);
                femaleKey = female0Beans.getCateKey();
                femaleTitle = female0Beans.getName();
                femaleBookAdapter.setDatas(female0Beans.getList());
                break;
            case 1:
                idTvFemale1Indicator.setVisibility(View.VISIBLE);
                femaleKey = female1Beans.getCateKey();
                femaleTitle = female1Beans.getName();
                femaleBookAdapter.setDatas(female1Beans.getList());
                break;
            case 2:
                idTvFemale2Indicator.setVisibility(View.VISIBLE);
                femaleKey = female2Beans.getCateKey();
                femaleTitle = female2Beans.getName();
                femaleBookAdapter.setDatas(female2Beans.getList());
                break;
            case 3:
                idTvFemale3Indicator.setVisibility(View.VISIBLE);
                femaleKey = female3Beans.getCateKey();
                femaleTitle = female3Beans.getName();
                femaleBookAdapter.setDatas(female3Beans.getList());
                break;
        }
    }

    /**
     * Shows the next three guesses, wrapping around the list. Example: with five items and index
     * 0, it shows items 0, 1 and 2 and leaves index at 3; the next call shows 3, 4 and 0 and
     * leaves index at 6. With two items a page repeats one entry (0, 1, 0). A null or empty list
     * leaves the current display unchanged.
     */
    private void setGuessDatas() {
        if (guessBeans != null && guessBeans.size() > 0) {
            guessDisplayed.clear();
            for (int i = 0; i < 3; i++) {
                // The modulo keeps the get in range however large index has grown and however many
                // items the newest response holds.
                ChoiceBean.GuessYouLikeBean bean = guessBeans.get(index % guessBeans.size());
                index++;
                guessDisplayed.add(bean);
            }
            guessAdapter.setDatas(guessDisplayed);
        }
        // Runs on every call, including data loads. The Handler binds to the calling thread's
        // looper, which is the main thread for every caller here, so the icon stops spinning 500
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound during the delay, so a null icon is skipped.
                if (idImgRefresh != null) idImgRefresh.clearAnimation();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is inherited from BaseFragment. Unbinding nulls the bound views, which is why
        // the request callbacks and the delayed runnable check for null.
        unbinder.unbind();
    }
}
