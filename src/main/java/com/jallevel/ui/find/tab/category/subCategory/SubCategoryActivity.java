/*
 * Shows one sub-category screen: three horizontal filter rows (type, words, status) sit in a
 * header above a paged list of books. initLoad asks SubCategoryPresenter for the filter options of
 * the intent's key. setSubClass checks the first option of each row and requests page 1 of books,
 * and setClassNovel fills the list and decides whether more pages may load. Tapping an option
 * stores its value, goes back to page 1 and reloads, while scrolling to the end fetches the next
 * page with the same three values. The keys, the page counter and the tabSelect labels are fields
 * shared by these callbacks, and initListener needs the three adapters that initView builds
 * through initHeader.
 */
package com.jallevel.ui.find.tab.category.subCategory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.LoaddingDialog;
import com.jallevel.widget.loadlayout.LoadingLayout;
import com.jallevel.widget.xrefresh.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends BaseActivity implements SubCategoryView {

    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_xrv_book)
    XRecyclerView idXRvBook;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_ll_loading)
    LoadingLayout idLlLoading;
    @BindView(R.id.id_tv_select)
    TextView idTvSelect;

    /**
     * Value of the intent extra "key", sent to the presenter to fetch the filter rows.
     */
    private String key;
    private SubCategoryPresenter mPresenter;
    /**
     * One adapter per filter row, created in initHeader; all three rows use the same adapter type.
     */
    private SubCategoryTypeAdapter typeAdapter, wordsAdapter, statusAdapter;
    private ClassNovelAdapter adapter;
    /**
     * Option lists from SubClassBean; each item's checked flag marks the row's current choice.
     */
    private List<SubClassBean.KeyBean> typeList, wordsList, statusList;
    /**
     * Currently chosen value of each filter row, sent together with page on every book request.
     */
    private String typeKey, wordsKey, statusKey;
    /**
     * Page of the book list, starting at 1: set back to 1 by refreshNovelList and raised by
     * onLoadMore.
     */
    private int page;
    private LoaddingDialog dialog;
    /**
     * True until the first setClassNovel result arrives, so that result resets the list footer
     * once.
     */
    private boolean isInit;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Display names of the chosen type, words and status options, at indexes 0, 1 and 2, joined by
     * setSelectTxt.
     */
    private String[] tabSelect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each method starts with this guard: when PatchProxy.proxy reports the call as supported,
        // the method returns without running its own body.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1360, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_category);
        // Binding must follow setContentView, because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Later steps build the presenter, adapters, layout managers and dialog with context, so
        // it is set before them.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1361, new Class[0], void.class).isSupported) {
            return;
        }
        dialog = new LoaddingDialog();
        String title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        idTvTitle.setText(title);
        // The presenter gets idLlLoading so that a failed filter request can switch the layout to
        // its state view.
        mPresenter = new SubCategoryPresenter(context, this, idLlLoading);
        // Book paging starts at page 1; setSubClass sends this value for the first request.
        page = 1;
        tabSelect = new String[3];
        isInit = true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1362, new Class[0], void.class).isSupported) {
            return;
        }
        // Pull-to-refresh is off, so onRefresh below is left empty and only loading more at the
        // end is used.
        idXRvBook.setPullRefreshEnabled(false);
        idXRvBook.clearHeader();
        idXRvBook.setLoadingMoreEnabled(true);
        idXRvBook.setNestedScrollingEnabled(false);
        idXRvBook.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(context);
        idXRvBook.setLayoutManager(linearLayoutManager);
        // The header holds the three filter rows; initHeader creates their adapters, which
        // initListener later dereferences, so initView has to run first.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_find_category_header, null);
        initHeader(view);
        idXRvBook.addHeaderView(view);
        adapter = new ClassNovelAdapter(context, new ArrayList<>());
        idXRvBook.setAdapter(adapter);
        // Loading more stays off until setClassNovel sees the first page and its total page count.
        idXRvBook.noMoreLoading();
        idXRvBook.noMoreLoadingWithoutFoot();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1363, new Class[0], void.class).isSupported) {
            return;
        }
        // The state view is shown when the filter request fails; clicking it reruns initLoad.
        idLlLoading.setStateClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1374, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                initLoad();
            }
        });

        idXRvBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 1375, new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // The summary text idTvSelect shows only while the first visible position is above
                // 1, that is once the list has scrolled away from the top where the filter header
                // sits.
                if (linearLayoutManager.findFirstVisibleItemPosition() > 1) {
                    idTvSelect.setVisibility(View.VISIBLE);
                } else {
                    idTvSelect.setVisibility(View.GONE);
                }
            }
        });

        // Keeps one checked option per row: the tapped index i is checked and all others cleared.
        // For example, tapping index 2 of four options leaves only item 2 checked and tabSelect[0]
        // set to its name. The words and status rows below follow the same pattern with
        // tabSelect[1] and tabSelect[2].
        typeAdapter.setOnItemClickListener(new SubCategoryTypeAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(String key, int i) {
                if (PatchProxy.proxy(new Object[]{key, new Integer(i)}, this, changeQuickRedirect, false, 1376, new Class[]{String.class, int.class}, void.class).isSupported) {
                    return;
                }
                typeKey = key;
                for (int j = 0; j < typeList.size(); j++) {
                    SubClassBean.KeyBean keyBean = typeList.get(j);
                    if (j == i) {
                        keyBean.setChecked(true);
                        tabSelect[0] = keyBean.getName();
                        setSelectTxt();
                    } else {
                        keyBean.setChecked(false);
                    }
                }
                typeAdapter.notifyDataSetChanged();
                // refreshNovelList restarts at page 1, so the response replaces the current books
                // rather than adding to them.
                refreshNovelList();
            }
        });

        wordsAdapter.setOnItemClickListener(new SubCategoryTypeAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(String key, int i) {
                if (PatchProxy.proxy(new Object[]{key, new Integer(i)}, this, changeQuickRedirect, false, 1377, new Class[]{String.class, int.class}, void.class).isSupported) {
                    return;
                }
                wordsKey = key;
                for (int j = 0; j < wordsList.size(); j++) {
                    SubClassBean.KeyBean keyBean = wordsList.get(j);
                    if (j == i) {
                        keyBean.setChecked(true);
                        tabSelect[1] = keyBean.getName();
                        setSelectTxt();
                    } else {
                        keyBean.setChecked(false);
                    }
                }
                wordsAdapter.notifyDataSetChanged();
                refreshNovelList();
            }
        });

        statusAdapter.setOnItemClickListener(new SubCategoryTypeAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(String key, int i) {
                if (PatchProxy.proxy(new Object[]{key, new Integer(i)}, this, changeQuickRedirect, false, 1378, new Class[]{String.class, int.class}, void.class).isSupported) {
                    return;
                }
                statusKey = key;
                for (int j = 0; j < statusList.size(); j++) {
                    SubClassBean.KeyBean keyBean = statusList.get(j);
                    if (j == i) {
                        keyBean.setChecked(true);
                        tabSelect[2] = keyBean.getName();
                        setSelectTxt();
                    } else {
                        keyBean.setChecked(false);
                    }
                }
                statusAdapter.notifyDataSetChanged();
                refreshNovelList();
            }
        });

        idXRvBook.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1379, new Class[0], void.class).isSupported) {
                    return;
                }
                // The page is raised before the request, so setClassNovel compares the new page
                // number with the total.
                page++;
                mPresenter.getClassNovel(typeKey, wordsKey, statusKey, page);
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1364, new Class[0], void.class).isSupported) {
            return;
        }
        // Shows the loading view; setSubClass switches it to content when the options arrive, and
        // a failed request shows the state view.
        idLlLoading.showLoading();
        mPresenter.getSubClass(key);
    }

    /**
     * Builds the three filter rows in the same way: each gets a horizontal LinearLayoutManager,
     * nested scrolling turned off, and an adapter on an empty list that setSubClass later fills.
     */
    private void initHeader(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1365, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        RecyclerView idRvType = view.findViewById(R.id.id_rv_type);
        idRvType.setNestedScrollingEnabled(false);
        // This local layout manager is separate from the field linearLayoutManager, which belongs
        // to the book list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new SubCategoryTypeAdapter(context, new ArrayList<SubClassBean.KeyBean>());
        idRvType.setAdapter(typeAdapter);

        RecyclerView idRvWords = view.findViewById(R.id.id_rv_words);
        idRvWords.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRvWords.setLayoutManager(linearLayoutManager1);
        wordsAdapter = new SubCategoryTypeAdapter(context, new ArrayList<SubClassBean.KeyBean>());
        idRvWords.setAdapter(wordsAdapter);

        RecyclerView idRvStatus = view.findViewById(R.id.id_rv_status);
        idRvStatus.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRvStatus.setLayoutManager(linearLayoutManager2);
        statusAdapter = new SubCategoryTypeAdapter(context, new ArrayList<SubClassBean.KeyBean>());
        idRvStatus.setAdapter(statusAdapter);
    }

    /**
     * For each row with options, the first one becomes the default: its value goes into the key
     * field, it is marked checked and its name goes into tabSelect. A null or empty row leaves its
     * key null. Then page 1 is requested under a loading dialog, which hideLoadding closes when
     * the request ends either way.
     */
    @Override
    public void setSubClass(SubClassBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1366, new Class[]{SubClassBean.class}, void.class).isSupported) {
            return;
        }
        typeList = data.getKey();
        wordsList = data.getWords();
        statusList = data.getStatus();

        if (typeList != null && typeList.size() > 0) {
            typeKey = typeList.get(0).getValue();
            typeList.get(0).setChecked(true);
            typeAdapter.setDatas(typeList);
            tabSelect[0] = typeList.get(0).getName();
        }

        if (wordsList != null && wordsList.size() > 0) {
            wordsKey = wordsList.get(0).getValue();
            wordsList.get(0).setChecked(true);
            wordsAdapter.setDatas(wordsList);
            tabSelect[1] = wordsList.get(0).getName();
        }

        if (statusList != null && statusList.size() > 0) {
            statusKey = statusList.get(0).getValue();
            statusList.get(0).setChecked(true);
            statusAdapter.setDatas(statusList);
            tabSelect[2] = statusList.get(0).getName();
        }

        dialog.createLoadingDialog(context);
        idLlLoading.showContent();
        // page is still 1 here, as set in initData, so this loads the first page for the default
        // filters.
        mPresenter.getClassNovel(typeKey, wordsKey, statusKey, page);
        setSelectTxt();
    }

    private void setSelectTxt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1367, new Class[0], void.class).isSupported) {
            return;
        }
        // For example, names "A", "B" and "C" give "A·B·C".
        idTvSelect.setText(tabSelect[0] + "·" + tabSelect[1] + "·" + tabSelect[2]);
    }

    public void refreshNovelList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1368, new Class[0], void.class).isSupported) {
            return;
        }
        // Page 1 makes setClassNovel clear the adapter and re-check the total before more pages
        // may load.
        page = 1;
        idXRvBook.reset();
        // The dialog is dismissed by hideLoadding, which the presenter calls after success and
        // after error.
        dialog.createLoadingDialog(context);
        mPresenter.getClassNovel(typeKey, wordsKey, statusKey, page);
    }

    @Override
    public void setClassNovel(ClassNovelBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1369, new Class[]{ClassNovelBean.class}, void.class).isSupported) {
            return;
        }
        // Ends any load-more in progress before the footer state is decided below.
        idXRvBook.refreshComplete();
        if (isInit) {
            isInit = false;
            // Undoes the noMoreLoading calls made in initView, so the first response starts from a
            // reset footer.
            idXRvBook.reset();
        }
        //总页数不为空 并且 当前页小于总页数才继续加载更多数据
        if (KyValidator.isEmpty(data.getTotalPage())
                || page >= Integer.parseInt(data.getTotalPage())) {
            // Reached when totalPage is empty or page has reached it. For example, with totalPage
            // "3", pages 1 and 2 take the reset branch and keep loading more on, while page 3
            // stops it here.
            idXRvBook.noMoreLoading();
        } else {
            idXRvBook.reset();
        }
        // Only page 1 clears, so a first load or a new filter starts the list over; later pages
        // are given to setDatas without clearing.
        if (page == 1) adapter.clearDatas();
        // A null or empty book list leaves the adapter unchanged, which on page 1 means an empty
        // list after the clear.
        if (data.getBooks() != null && data.getBooks().size() > 0) {
            adapter.setDatas(data.getBooks());
        }
    }

    @Override
    public void hideLoadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1370, new Class[0], void.class).isSupported) {
            return;
        }
        // Closes the dialog opened by setSubClass or refreshNovelList; onLoadMore opens none.
        dialog.dismissDialog();
    }


    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_select})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1371, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_toolbar_back: {
                finishThis();
                break;
            }
            case R.id.id_tv_select: {
                // Scrolls the book list back to its first position so the filter header is visible
                // again; stack-from-end is off so the list stays anchored at its start.
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                linearLayoutManager.setStackFromEnd(false);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1372, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();
        // The analytics calls are made in pairs, onResume here and onPause below, so the library
        // can track time spent on this screen.
        MobclickAgent.onResume(this);
        setHomeMode();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1373, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
