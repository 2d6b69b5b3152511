/*
 * Scans local storage for book files and imports the ones the user selects into the collection.
 * Scanning starts only after the write-storage permission is granted; BookScanPresenter then
 * reports each file found through addNewBook and the end of the scan through searchFinish.
 * searchFinish stops the spinner and enables selection in BookScanAdapter. The toolbar's right
 * button converts the selected files into CollBookBean records and saves them with CollBookHelper,
 * and Umeng analytics is told of each resume and pause.
 */
package com.jallevel.module.book.ui.scan;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.CollBookBean;
import com.jallevel.module.book.db.helper.CollBookHelper;
import com.jallevel.utils.KyToastUtils;
import com.jallevel.utils.StatusBarUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地书籍扫描
 */
public class BookScanActivity extends BaseActivity implements BookScanView {
    private static String TAG = "BookScanActivity";
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_toolbar_right)
    TextView idTvToolbarRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_rl_loading)
    RotateLoading idRlLoading;
    @BindView(R.id.id_tv_count)
    TextView idTvCount;
    @BindView(R.id.id_tv_scan)
    TextView idTvScan;

    private BookScanPresenter presenter;
    private BookScanAdapter adapter;
    /**
     * Holds the same files as the adapter, in the order addNewBook received them.
     */
    private List<ScanFileBean> datas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_scan);
        ButterKnife.bind(this);
        presenter = new BookScanPresenter(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        idTvTitle.setText("本地小说");
        idTvToolbarRight.setText("添加书籍");
    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive one by one through addNewBook while the scan runs.
        adapter = new BookScanAdapter(new ArrayList<>());
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemCheckListener(new BookScanAdapter.OnCheckBookListener() {
            @Override
            public void checkBook(int position) {
                // The add button is hidden when the listener passes 0 and shown for any other
                // value.
                idTvToolbarRight.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void addNewBook(ScanFileBean data) {
        datas.add(data);
        adapter.addData(data);

        // The count comes from the adapter, not from datas; after the third file arrives the
        // format string is filled with "3".
        idTvCount.setText(String.format(getString(R.string.book_scan_importbook_count), String.valueOf(adapter.getItemCount())));
    }

    @Override
    public void searchFinish() {
        idRlLoading.stop();
        idRlLoading.setVisibility(View.INVISIBLE);

        // Selection stays off until the scan has finished, so files can only be chosen from the
        // complete result.
        adapter.setCanCheck(true);
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_toolbar_right, R.id.id_tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                finishThis();
                break;
            case R.id.id_tv_toolbar_right:
                //保存到数据库
                List<CollBookBean> list = presenter.convertCollBook(adapter.getSelectDatas());
                CollBookHelper.getsInstance().saveBooks(list);

                KyToastUtils.show(getResources().getString(R.string.book_scan_add_succeed, list.size()));
                break;
            case R.id.id_tv_scan://扫描
                // 扫描本地文件
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEach emits one Permission for the single requested permission; if it is
                // denied nothing happens, and the scan button stays visible so the user can try
                // again.
                rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    presenter.searchLocalBook();
                                    // Hiding the scan button after the search starts keeps it from
                                    // being pressed again while results are still arriving.
                                    idTvScan.setVisibility(View.INVISIBLE);
                                    idRlLoading.start();
                                }
                            }
                        });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each MobclickAgent.onResume here has a matching onPause in onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
