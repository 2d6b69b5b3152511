/*
 * Drives a screen for creating or editing a book list, with a name field, a summary field with a
 * live character counter, and a list of chosen books that can each get a review or be removed.
 * Intent extras set the mode: a non-empty bookList_id means edit mode, and isDraft means the
 * fields and books come from a saved draft. The presenter does the loading, saving and publishing,
 * and reports back through the BookListCreateView methods here. The shelf and search screens
 * return a new selection that replaces mDatas. Back, from the toolbar or the key, either closes at
 * once or hands the current input to the presenter as a draft or an edit.
 */
package com.jallevel.ui.booklist.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.helper.BookListDraftHelper;
import com.jallevel.ui.booklist.create.shelf.ShelfActivity;
import com.jallevel.ui.booklist.tab.detail.BookListDetailBean;
import com.jallevel.ui.find.search.SearchActivity;
import com.jallevel.ui.mine.booklist.MineBookListActivity;
import com.jallevel.utils.EditTextUtils;
import com.jallevel.utils.KyValidator;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.dialog.TipDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * <p>
 * 创建或编辑书单
 * </p>
 */
public class BookListCreateActivity extends BaseActivity implements BookListCreateView {
    /**
     * PatchProxy checks this redirect at the top of each method of the class. When it reports
     * isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_et_name)
    EditText idEtName;
    @BindView(R.id.id_et_summary)
    EditText idEtSummary;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.id_btn_shelf)
    Button idBtnShelf;
    @BindView(R.id.id_btn_search)
    Button idBtnSearch;
    @BindView(R.id.id_tv_toolbar_right)
    TextView idTvToolbarRight;
    @BindView(R.id.id_tv_length)
    TextView idTvLength;

    private BookListCreatePresenter mPresenter;
    private BookListCreateAdapter adapter;
    /**
     * Working list of selected books. The adapter is built over it, and review edits, removals,
     * draft loads and picker results all change it in place and then call notifyDataSetChanged.
     */
    private ArrayList<BookListCreateBean> mDatas;
    /**
     * Id of the list being edited. If it is empty or absent, the screen treats the list as new and
     * isEdit stays false.
     */
    private String bookList_id;
    private boolean isEdit;
    private boolean isDraft;
    /**
     * Draft row id passed to the presenter when saving, and used to delete the draft after a
     * publish succeeds. It is 1 unless a draft intent supplies another value.
     */
    private long draft_id;
    /**
     * Books restored from the draft intent. In draft mode initData never leaves it null, so
     * initLoad can copy it without a check.
     */
    private ArrayList<BookListCreateBean> draftBean;
    /**
     * Stays null until setDetailData stores the loaded list. It is handed to editFinish when the
     * user leaves edit mode.
     */
    private BookListDetailBean detailBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Method index 1021. If the redirect handles the call, the lifecycle body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1021, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist_create_step_two);
        // Must follow setContentView, because binding looks up the layout's views by id; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);

        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        // Stores the activity in the inherited context field, which the presenter, adapter and
        // dialogs below all use.
        context = this;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mDatas has to exist before initView, which builds the adapter over this list.
        mDatas = new ArrayList<>();
        mPresenter = new BookListCreatePresenter(context, this, getSupportFragmentManager());

        bookList_id = getIntent().getStringExtra("bookList_id");
        isDraft = getIntent().getBooleanExtra("isDraft", false);
        // Default draft id when the screen is not opened from a draft. In draft mode the intent
        // value replaces it, falling back to the same 1.
        draft_id = 1;
        if (isDraft) {
            // A draft arrives as extras: the books under "bean", plus separate "title" and
            // "summary" strings.
            draftBean = getIntent().getParcelableArrayListExtra("bean");
            draft_id = getIntent().getLongExtra("draft_id", 1);
            if (draftBean == null) {
                draftBean = new ArrayList<>();
            }

            idEtName.setText(getIntent().getStringExtra("title"));
            String summary = getIntent().getStringExtra("summary");
            idEtSummary.setText(summary);
            // The counter is set by hand here because the TextWatcher that keeps it current is
            // only added in initListener. For example, a 12-character summary shows 12/100字.
            idTvLength.setText(summary.length() + "/100字");
        }

        // Edit mode depends only on bookList_id, so a draft that carries an id is both isDraft and
        // isEdit.
        if (KyValidator.isEmpty(bookList_id)) {
            isEdit = false;
        } else {
            isEdit = true;
        }
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isEdit) {
            idTvTitle.setText("编辑书单");
        } else {
            idTvTitle.setText("创建书单");
        }
        // The right action reads 发布 for new lists and for drafts. It switches to 完成 only when
        // editing an existing list that did not come from a draft.
        idTvToolbarRight.setVisibility(View.VISIBLE);
        idTvToolbarRight.setText("发布");
        if (isEdit && !isDraft) {
            idTvToolbarRight.setText("完成");
        }

        idRv.setNestedScrollingEnabled(false);
        idRv.setFocusable(false);

        idRv.setLayoutManager(new LinearLayoutManager(context));
        // Needs mDatas from initData; initListener then needs this adapter, so initData, initView
        // and initListener must run in that order.
        adapter = new BookListCreateAdapter(context, mDatas);
        idRv.setAdapter(adapter);
        // The caps 15 and 100 go to the same filter helper. The 100 matches the /100字 counter
        // text.
        idEtName.setFilters(EditTextUtils.emojiFilter(15));
        idEtSummary.setFilters(EditTextUtils.emojiFilter(100));
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the counter in step with every change to the summary, including text set through
        // setText.
        idEtSummary.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1033, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                idTvLength.setText(s.length() + "/100字");
            }
        });
        adapter.setOnItemClickListener(new BookListCreateAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void itemClick(final BookListCreateBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1034, new Class[]{BookListCreateBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the review dialog prefilled with the book's current review.
                final ReviewDialog dialog = ReviewDialog.newInstance(bean.getReview());
                dialog.setOnCancelAndOkBtnClickListener(new ReviewDialog.OnCancelAndOkBtnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancelClickListener() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1036, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClickListener(String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1037, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Matches by book id and updates only the first match in mDatas. If no id
                        // matches, the new review is dropped, but the dialog still closes.
                        for (BookListCreateBean bean1 : mDatas) {
                            if (bean1.getBookId().equals(bean.getBookId())) {
                                bean1.setReview(s);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show(BookListCreateActivity.this.getSupportFragmentManager(), "BookListCreateActivity");
            }

            @Override
            public void itemRemove(final BookListCreateBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1035, new Class[]{BookListCreateBean.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The colour span runs from index 3 to length-7, so it covers the book name and
                // both of its quote marks. For example, with the name "AB" the text has 14
                // characters and indices 3 to 6 are coloured.
                SpannableString nikeName = new SpannableString("是否将\"" + bean.getBookName() + "\"从书单中移除？");
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow if text is
                // inserted at either end.
                nikeName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTheme)), 3,
                        nikeName.length() - 7, 33);

                final TipDialog dialog = TipDialog.newInstance("", nikeName, "取消", "确定");
                dialog.setOnCancelAndOkBtnClickListener(new TipDialog.OnCancelAndOkBtnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancelClickListener() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1038, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onOkClickListener() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1039, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Removing inside the for-each works only because the loop breaks right
                        // after. Going on would throw ConcurrentModificationException. Only the
                        // first book with the matching id is removed.
                        for (BookListCreateBean bean1 : mDatas) {
                            if (bean1.getBookId().equals(bean.getBookId())) {
                                mDatas.remove(bean1);
                                break;
                            }
                        }
                        dialog.dismiss();
                        adapter.notifyDataSetChanged();
                    }
                });
                dialog.show(BookListCreateActivity.this.getSupportFragmentManager(), "NovelDetailActivity");
            }
        });
    }

    @Override
    public void initLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Draft mode takes priority over edit mode: a draft is shown from the intent data without
        // asking the presenter, even when bookList_id is set. A new list loads nothing.
        if (isDraft) {
            mDatas.clear();
            mDatas.addAll(draftBean);
            adapter.notifyDataSetChanged();
        } else if (isEdit) {
            // Remote load for edit mode. Until setDetailData runs, the fields stay as they are and
            // detailBean is null.
            mPresenter.getDetailInfo(bookList_id);
        }
    }

    @OnClick({R.id.id_img_toolbar_back, R.id.id_tv_toolbar_right, R.id.id_btn_shelf, R.id.id_btn_search})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1026, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The input and selection are read on every click. The bundle is only used by the shelf
        // and search branches, which pass the selection under "selectDatas", the same key
        // onActivityResult reads back.
        String name = idEtName.getText().toString().trim();
        String summary = idEtSummary.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectDatas", mDatas);
        switch (view.getId()) {
            case R.id.id_img_toolbar_back:
                // Matches onKeyDown. A draft is saved again under its draft_id, and an edit goes
                // to editFinish. A new list closes silently only when the name, summary and books
                // are all empty; otherwise it is saved as a new draft.
                if (isDraft) {
                    mPresenter.addDraft(name, summary, mDatas, isDraft, draft_id);
                } else {
                    if (isEdit) {
                        mPresenter.editFinish(name, summary, mDatas, detailBean);
                    } else {
                        if (KyValidator.isEmpty(name) && KyValidator.isEmpty(summary) && mDatas.size() == 0) {
                            finishThis();
                        } else {
                            mPresenter.addDraft(name, summary, mDatas, isDraft, draft_id);
                        }
                    }
                }
                break;
            case R.id.id_tv_toolbar_right:
                // The presenter receives isEdit and bookList_id along with the trimmed input and
                // the current books.
                mPresenter.bookListComplete(bookList_id, name, summary, mDatas, isEdit);
                break;
            case R.id.id_btn_shelf:
                Intent ShelfIntent = new Intent(context, ShelfActivity.class);
                ShelfIntent.putExtras(bundle);
                // Both pickers use request code 1, so onActivityResult treats their results the
                // same way.
                startActivityForResult(ShelfIntent, 1);
                break;
            case R.id.id_btn_search:
                bundle.putInt("isFrom", 1);
                Intent searchIntent = new Intent(context, SearchActivity.class);
                searchIntent.putExtras(bundle);
                startActivityForResult(searchIntent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void bookListCreateSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After a successful publish, a draft is deleted, and only a new list opens
        // MineBookListActivity. Both cases then set result 99 and close.
        if (isDraft) {
            BookListDraftHelper.getsInstance().removeDraftById(draft_id);
        }

        if (!isEdit) {
            gotoActivity(MineBookListActivity.class);
        }

        setResult(99);
        finishThis();
    }

    @Override
    public void setDetailData(BookListDetailBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1028, new Class[]{BookListDetailBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for editFinish, which gets it when the user leaves edit mode.
        this.detailBean = bean;


        idEtName.setText(bean.getName());

        String intro = bean.getIntro();
        idEtSummary.setText(intro);
        // Set by hand even though the TextWatcher also updates it when setText runs above.
        idTvLength.setText(bean.getIntro().length() + "/100字");

        // The books are copied into mDatas, the list the adapter shows, so later in-place changes
        // and notifyDataSetChanged act on the list it shows.
        adapter.setDatas(mPresenter.getDatasFromDetailInfo((ArrayList) bean.getBook_list()));
    }

    @Override
    public void finishWithRefreshLastActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same result code 99 as bookListCreateSuccess, without the draft removal or the
        // navigation.
        setResult(99);
        finishThis();
    }

    @Override
    public void finishNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes without setting a result.
        finishThis();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 1031, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The back key is consumed (returns true) in every mode, so the system never closes the
        // screen by itself. Closing happens through finishThis here or later through the
        // presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String name = idEtName.getText().toString().trim();
            String summary = idEtSummary.getText().toString().trim();

            if (isDraft) {
                mPresenter.addDraft(name, summary, mDatas, isDraft, draft_id);
            } else {
                if (isEdit) {
                    mPresenter.editFinish(name, summary, mDatas, detailBean);
                } else {
                    if (KyValidator.isEmpty(name) && KyValidator.isEmpty(summary) && mDatas.size() == 0) {
                        finishThis();
                    } else {
                        mPresenter.addDraft(name, summary, mDatas, isDraft, draft_id);
                    }
                }
            }
            return true;
        }
        // Other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1032, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 1 counts. A cancelled picker leaves the selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // This local variable shadows the field, hence this.mDatas below. A null extra keeps
            // the current list, while an empty one clears it.
            ArrayList<BookListCreateBean> mDatas = data.getParcelableArrayListExtra("selectDatas");
            if (mDatas != null) {
                this.mDatas.clear();
                this.mDatas.addAll(mDatas);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
