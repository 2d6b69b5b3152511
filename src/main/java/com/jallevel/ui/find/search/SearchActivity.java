/*
 * Runs the search screen, which has a tag cloud of hot keywords fetched from the server, a list of
 * past searches kept in shared preferences, and a text field. Hot tags, history rows, the search
 * icon and the keyboard search key all lead to gotoList. gotoList opens either the book list
 * search, for picking books, or the plain result list. New keywords pass through addHistory, and
 * every change to the history goes through saveHistory, which redraws the list and writes it back
 * as one joined string. initView must create the history adapter before initListener, initHistory
 * or saveHistory use it.
 */
package com.jallevel.ui.find.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.jallevel.R;
import com.jallevel.common.Constants;
import com.jallevel.common.ServiceApi;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.ui.booklist.create.searchList.SearchListActivity;
import com.jallevel.ui.find.search.list.ListActivity;
import com.jallevel.utils.DateUtils;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.SharedPreUtil;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.rxhelper.RxObserver;
import com.jallevel.widget.flowlayout.TagAdapter;
import com.jallevel.widget.flowlayout.TagFlowLayout;
import com.jallevel.widget.text.ClearEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {
  /**
   * Request code for SearchListActivity; onActivityResult matches on it.
   */
  public static final int isFromBookListCreate = 1;
  @BindView(R.id.id_rv)
  RecyclerView idRv;
  @BindView(R.id.id_tv_back)
  TextView idTvBack;
  @BindView(R.id.id_img_refresh)
  ImageView idImgRefresh;
  @BindView(R.id.id_tfl)
  TagFlowLayout idTfl;
  @BindView(R.id.id_img_search)
  ImageView idImgSearch;
  @BindView(R.id.id_et_search)
  ClearEditText idEtSearch;
  @BindView(R.id.id_rl_toolbar)
  RelativeLayout idRlToolbar;
  /**
   * Backs the history adapter directly; the oldest entry sits at index 0.
   */
  private List<String> historyList = new ArrayList<>();
  /**
   * Mirrors the hot tag adapter's data, so a tag position can be mapped back to its keyword.
   */
  private List<SearchHotBean> hotList = new ArrayList<>();
  private SearchAdapter adapter;
  private Animation animation;
  private TagAdapter<SearchHotBean> hotAdapter;
  /**
   * True when the intent extra isFrom is 1; searches then go to SearchListActivity and its result
   * is passed back to this screen's caller.
   */
  private boolean isFromBookList;
  /**
   * Books already selected by the caller, forwarded as they are to SearchListActivity.
   */
  private ArrayList<BookListCreateBean> mSelectDatas;

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1280, new Class[]{Bundle.class}, void.class).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_search);
    ButterKnife.bind(this);
    StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
    context = this;
  }

  @Override
  public void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1281, new Class[0], void.class).isSupported) {
      return;
    }
    // Any other value, or a missing extra, means an ordinary search.
    isFromBookList = (getIntent().getIntExtra("isFrom", 0) == 1 ? true : false);
    if (isFromBookList) {
      mSelectDatas = getIntent().getParcelableArrayListExtra("selectDatas");
      // A missing extra becomes an empty list, so gotoList never forwards null.
      if (mSelectDatas == null) {
        mSelectDatas = new ArrayList<>();
      }
    }

    // Starts empty; getSearchHot fills it once the server replies.
    hotAdapter = new TagAdapter<SearchHotBean>(new ArrayList<>()) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public View getView(FlowLayout parent, int position, SearchHotBean s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(position), s}, this, changeQuickRedirect, false, 1294, new Class[]{FlowLayout.class, int.class, SearchHotBean.class}, View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
        // Inflated without attaching, since the flow layout adds the tag itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.activity_find_search_tag_tv,
                idTfl, false);
        tv.setText(s.getKeyword());
        return tv;
      }
    };
    idTfl.setAdapter(hotAdapter);
    idTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(position), parent}, this, changeQuickRedirect, false, 1295, new Class[]{View.class, int.class, FlowLayout.class}, boolean.class);
        if (proxyResult.isSupported) {
          return (boolean) proxyResult.result;
        }
        // Looks up hotList at the tag's position, which works because onSuccess keeps hotList and
        // the tag adapter in the same order.
        gotoList(hotList.get(position).getKeyword());
        addHistory(hotList.get(position).getKeyword());
        // Returning true marks the tag click as handled.
        return true;
      }
    });
  }


  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1282, new Class[0], void.class).isSupported) {
      return;
    }
    idRv.setNestedScrollingEnabled(false); //让列表惯性滑动
    idRv.setFocusable(false);

    idRv.setLayoutManager(new LinearLayoutManager(context));
    // 创建Adapter，并指定数据集
    adapter = new SearchAdapter(context, historyList);
    // 设置Adapter
    idRv.setAdapter(adapter);

  }

  @Override
  public void initListener() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1283, new Class[0], void.class).isSupported) {
      return;
    }
    adapter.setOnItemClickistener(new SearchAdapter.OnItemClickistener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void itemClick(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1296, new Class[]{String.class}, void.class).isSupported) {
          return;
        }
        // A tap on a history row searches again but does not move that row in the history.
        gotoList(keyword);
      }

      @Override
      public void delete(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1297, new Class[]{int.class}, void.class).isSupported) {
          return;
        }
        // Removes by row position, then saves so the screen and the stored copy match.
        historyList.remove(pos);
        saveHistory();
      }
    });

    idEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 1298, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
          return (boolean) proxyResult.result;
        }
        // Handles only the keyboard's search action, and only with non-empty text; returning false
        // in other cases leaves the key to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String inputKeyWord = idEtSearch.getText().toString();
          if (!KyValidator.isEmpty(inputKeyWord)) {
            gotoList(inputKeyWord);
            addHistory(inputKeyWord);
            return true;
          }
        }
        return false;
      }
    });

  }

  @Override
  public void initLoad() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1284, new Class[0], void.class).isSupported) {
      return;
    }
    // The hot keyword request answers later on the main thread, while the history is read at once.
    getSearchHot();
    initHistory();
  }

  private void initHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1285, new Class[0], void.class).isSupported) {
      return;
    }
    // History is stored as one string joined with ####, so splitting a####b####c gives a, b and c
    // in the order they were added.
    String str = SharedPreUtil.getValue(context, Constants.SP_SEARCH_HISTORY_KEY, "");
    if (!KyValidator.isEmpty(str)) {
      String[] temps = str.split("####");
      List<String> tempList = Arrays.asList(temps);
      // Arrays.asList is fixed-size, but its entries are copied into historyList, which stays
      // resizable for addHistory and delete.
      historyList.clear();
      historyList.addAll(tempList);
      adapter.notifyDataSetChanged();
    }
  }

  private void addHistory(String inputKeyWord) {
    if (PatchProxy.proxy(new Object[]{inputKeyWord}, this, changeQuickRedirect, false, 1286, new Class[]{String.class}, void.class).isSupported) {
      return;
    }
    boolean isHave = false;
    // A keyword already in the list is ignored, so a repeated search keeps its old place.
    if (historyList.size() > 0) {
      for (int i = 0; i < historyList.size(); i++) {
        if (inputKeyWord.equals(historyList.get(i))) {
          isHave = true;
          break;
        }
      }
    }
    if (!isHave) {
      // When the list is full, the oldest entry goes first: with a limit of 3, the list a, b, c
      // plus d becomes b, c, d.
      if (historyList.size() >= Constants.SP_HISTORY_NUM) {
        historyList.remove(0);
      }
      // The newest keyword goes to the end.
      historyList.add(inputKeyWord);
      saveHistory();
    }
  }

  private void saveHistory() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1287, new Class[0], void.class).isSupported) {
      return;
    }
    // Joins the entries with #### and puts none after the last: a, b, c gives a####b####c.
    String historyStr = "";
    for (int i = 0; i < historyList.size(); i++) {
      historyStr += historyList.get(i);
      if (i < historyList.size() - 1) {
        historyStr += "####";
      }
    }
    // Every caller changes historyList first and relies on this notify to redraw the list.
    adapter.notifyDataSetChanged();
    SharedPreUtil.putValue(context, Constants.SP_SEARCH_HISTORY_KEY, historyStr);
  }

  public void getSearchHot() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1288, new Class[0], void.class).isSupported) {
      return;
    }
    // The current time is sent with the request as a string.
    String time = DateUtils.getCurTimeLong() + "";
    RxHttpUtils
            .getSInstance()
            .createSApi(ServiceApi.class)
            .searchHot(time)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new RxObserver<List<SearchHotBean>>() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onSuccess(HttpResponse<List<SearchHotBean>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1300, new Class[]{HttpResponse.class}, void.class).isSupported) {
                  return;
                }
                // Stops the refresh animation started in onViewClicked; the error path does the
                // same.
                idImgRefresh.clearAnimation();
                hotList.clear();
                // hotList and the tag adapter receive the same data, so tag positions line up with
                // hotList.
                hotList.addAll(response.data);
                hotAdapter.dataClear();
                hotAdapter.setDatas(response.data);
              }

              @Override
              public void onError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 1299, new Class[]{String.class}, void.class).isSupported) {
                  return;
                }
                idImgRefresh.clearAnimation();
                // After a failed refresh the old hot tags stay on screen.
                KyToastUtils.show(errorMsg);
              }
            });
  }

  private void gotoList(String keyword) {
    if (PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 1289, new Class[]{String.class}, void.class).isSupported) {
      return;
    }

    // In book list mode, SearchListActivity opens for a result and receives the selected books;
    // otherwise ListActivity opens with only the keyword. Both pass an empty type.
    if (isFromBookList) {
      Bundle extras = new Bundle();
      extras.putParcelableArrayList("selectDatas", mSelectDatas);
      extras.putString("title", keyword);
      extras.putString("type", "");
      Intent intent = new Intent(context, SearchListActivity.class);
      intent.putExtras(extras);
      // The outcome comes back through onActivityResult under this request code.
      startActivityForResult(intent, isFromBookListCreate);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("title", keyword);
      bundle.putString("type", "");
      gotoActivity(ListActivity.class, bundle);
    }
  }

  @OnClick({R.id.id_tv_back, R.id.id_ll_refresh, R.id.id_img_search, R.id.id_tv_clear})
  public void onViewClicked(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1290, new Class[]{View.class}, void.class).isSupported) {
      return;
    }

    // One handler serves four views, told apart by id.
    switch (view.getId()) {
      case R.id.id_img_search:
        // Takes the same path as the keyboard search action, so blank input does nothing.
        String inputKeyWord = idEtSearch.getText().toString();
        if (!KyValidator.isEmpty(inputKeyWord)) {
          gotoList(inputKeyWord);
          addHistory(inputKeyWord);
        }
        break;
      case R.id.id_tv_back:
        finishThis();
        break;
      case R.id.id_ll_refresh:
        // The animation is reloaded on each tap and runs until a getSearchHot callback clears it.
        animation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
        //使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the animation at a constant speed.
        animation.setInterpolator(lin);
        idImgRefresh.startAnimation(animation);
        getSearchHot();
        break;
      case R.id.id_tv_clear:
        // The stored history is wiped too, since saveHistory writes the now empty list.
        historyList.clear();
        saveHistory();
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1291, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful pick from SearchListActivity is forwarded: its data goes back to this
    // screen's caller and the screen closes. Other results keep the search screen open.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case isFromBookListCreate:
          setResult(RESULT_OK, data);
          finish();
          break;
      }
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1292, new Class[]{}, void.class).isSupported) {
      return;
    }
    super.onResume();
    // Reports the page to the analytics agent; the call in onPause pairs with it.
    MobclickAgent.onResume(this);
    setHomeMode();
  }

  @Override
  public void onPause() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1293, new Class[]{}, void.class).isSupported) {
      return;
    }
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
