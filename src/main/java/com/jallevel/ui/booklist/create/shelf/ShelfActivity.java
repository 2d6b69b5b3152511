/*
 * Lets the user pick shelf books to add to a book list being created, then returns the updated
 * selection to the caller. The starting selection comes from the "selectDatas" extra. initLoad
 * reads every shelf book through the database helper, keeps the non-local ones as rows, and checks
 * those whose id is already selected. A row tap toggles both its checked flag and its entry in
 * mSelectDatas, and the toolbar's right button sends that list back with RESULT_OK. initData and
 * initView must run before initLoad and initListener, which use the lists and the adapter they
 * create.
 */
package com.jallevel.ui.booklist.create.shelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.jallevel.ui.booklist.create.BookListCreateBean;
import com.jallevel.utils.StatusBarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShelfActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_toolbar_right)
    TextView idTvRight;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private ShelfAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter holds this same list, so filling it and calling
     * notifyDataSetChanged updates the screen.
     */
    private List<ShelfBean> mDatas;

    private List<CollBookBean> mAllBooks;

    /**
     * Set on each row tap to whether the tapped book was already selected; read only within that
     * tap.
     */
    private boolean inCreate;
    /**
     * The selection that gets returned. Entries match rows by book id, and the tap toggle keeps at
     * most one entry per id.
     */
    private ArrayList<BookListCreateBean> mSelectDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1106,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_create_shelf);
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);

        // initView reads context for the layout manager and the adapter.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], void.class).isSupported) {
            return;
        }
        mAllBooks = new ArrayList<>();
        mDatas = new ArrayList<>();

        // A missing extra gives null, so an empty list is used and every row starts unchecked.
        mSelectDatas = getIntent().getParcelableArrayListExtra("selectDatas");
        if (mSelectDatas == null) {
            mSelectDatas = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], void.class).isSupported) {
            return;
        }
        idTvTitle.setText("书架添加");

        idTvRight.setVisibility(View.VISIBLE);
        idTvRight.setText("完成");

        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShelfAdapter(context, mDatas);
        idRv.setAdapter(adapter);


    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1109, new Class[0], void.class).isSupported) {
            return;
        }
        mAllBooks.addAll(CollBookHelper.getsInstance().findAllBooks());
        // local books are dropped while iterating, so remove through the iterator
        Iterator<CollBookBean> iterator = mAllBooks.iterator();
        while (iterator.hasNext()) {
            CollBookBean book = iterator.next();
            if (book.getIsLocal()) {
                iterator.remove();
            } else {
                ShelfBean data = new ShelfBean(book.get_id(), book.getTitle(), book.getAuthor(), book.getCover(),
                        book.getLastChapter(), book.getLastRead(), book.getUpdated());
                mDatas.add(data);
            }
        }

        // Each row is compared with every selected entry by book id. For example, shelf books A, B
        // (local) and C with C preselected give rows A and C, with only C checked. Selected
        // entries must have a non-null book id.
        for (ShelfBean data : mDatas) {
            for (BookListCreateBean create : mSelectDatas) {
                if (create.getBookId().equals(data.getBookId())) {
                    data.setChecked(true);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], void.class).isSupported) {
            return;
        }
        adapter.setOnItemCheckListener(new ShelfAdapter.OnBookClickListener() {
            @Override
            public void OnItemClick(ShelfBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1112,
                        new Class[]{ShelfBean.class}, void.class).isSupported) {
                    return;
                }
                // The flag is reset first because it is a field that outlives each tap.
                inCreate = false;
                for (BookListCreateBean create : mSelectDatas) {
                    if (create.getBookId().equals(bean.getBookId())) {
                        inCreate = true;
                        // Removing inside the for-each works only because the break right after it
                        // ends the loop. Continuing would make the iterator throw
                        // ConcurrentModificationException.
                        mSelectDatas.remove(create);
                        break;
                    }
                }

                if (inCreate) {
                    bean.setChecked(false);
                } else {
                    bean.setChecked(true);
                    // New entries carry the book's id, title and cover, with an empty string as
                    // the fourth value.
                    mSelectDatas.add(new BookListCreateBean(bean.getBookId(), bean.getTitle(), bean.getCover(), ""));
                }
                // Refreshing the whole list rebinds the rows, which redraws the tapped row's check
                // icon.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_toolbar_right})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1111, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            // Back finishes without setting a result here, so edits to the selection are not
            // handed back.
            case R.id.id_img_toolbar_back:

                finishThis();
                break;
            case R.id.id_tv_toolbar_right:
                // The selection goes back under the same "selectDatas" key that initData reads.
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selectDatas", mSelectDatas);
                setResult(Activity.RESULT_OK, intent);
                finishThis();
                break;
        }
    }
}
