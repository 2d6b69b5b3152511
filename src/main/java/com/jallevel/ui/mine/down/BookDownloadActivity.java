/*
 * Shows each stored download task with its progress. initLoad reads every DownloadTaskBean row
 * through the DAO into mTasks, and TaskAdapter reads that same list directly. The list reloads on
 * each resume after the first, and whenever the service posts RxBus tag 7, which is delivered on
 * the main thread. Progress is not stored: each row counts its cached chapters while it is being
 * bound.
 */
package com.jallevel.ui.mine.down;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallevel.R;
import com.jallevel.common.base.BaseActivity;
import com.jallevel.module.book.db.entity.BookChapterBean;
import com.jallevel.module.book.db.entity.DownloadTaskBean;
import com.jallevel.module.book.db.helper.DaoDbHelper;
import com.jallevel.module.book.service.BookDownloadService;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.utils.StatusBarUtils;
import com.jallevel.utils.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存任务: the chapter download tasks BookDownloadService keeps in the DownloadTaskBean table, each
 * with its state and how many chapters of its range are cached so far.
 */
public class BookDownloadActivity extends BaseActivity {
    @BindView(R.id.id_img_toolbar_back)
    ImageView idImgToolbarBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_rl_toolbar)
    RelativeLayout idRlToolbar;
    @BindView(R.id.id_rv)
    RecyclerView idRv;

    /**
     * Shared with the inner TaskAdapter, which indexes it directly; initLoad refills it in place.
     */
    private final List<DownloadTaskBean> mTasks = new ArrayList<>();
    private TaskAdapter adapter;
    /**
     * True until the first onResume, which only clears it; every later resume reloads.
     */
    private boolean isCreate = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cache);
        // Binding must follow setContentView, because the bound views live in that layout;
        // statusBarColorWithToolbar then needs idRlToolbar to be bound already.
        ButterKnife.bind(this);
        StatusBarUtils.statusBarColorWithToolbar(idRlToolbar);
        context = this;
    }

    @Override
    public void initData() {
        idTvTitle.setText("缓存任务");
    }

    @Override
    public void initView() {
        idRv.setLayoutManager(new LinearLayoutManager(context));
        // TaskAdapter is an inner class, so it reads mTasks from this activity and needs no list
        // of its own.
        adapter = new TaskAdapter();
        idRv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // tag 7: the service finished a book
        addDisposadle(RxBus.$().register(7).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object bookName) {
                // The posted payload is ignored; the whole table is read again.
                initLoad();
            }
        }));
    }

    @Override
    public void initLoad() {
        mTasks.clear();
        // loadAll returns every task row, including finished and failed ones.
        mTasks.addAll(DaoDbHelper.getInstance().getSession().getDownloadTaskBeanDao().loadAll());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isCreate) {
            initLoad();
        }
        isCreate = false;
    }

    @OnClick(R.id.id_img_toolbar_back)
    public void onViewClicked() {
        finishThis();
    }

    /**
     * Maps the service's status constants to labels. Any other value gives an empty label, so the
     * line then starts with " · ".
     */
    private static String statusText(int status) {
        switch (status) {
            case BookDownloadService.STATUS_LOADING:
                return "缓存中";
            case BookDownloadService.STATUS_WAIT:
                return "等待中";
            case BookDownloadService.STATUS_ERROR:
                return "缓存失败";
            case BookDownloadService.STATUS_FINISH:
                return "已完成";
            default:
                return "";
        }
    }

    class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mine_download_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DownloadTaskBean task = mTasks.get(position);
            // the task covers the chapters [currentChapter, lastChapter) of the book's directory
            task.resetBookChapters();
            List<BookChapterBean> chapters = task.getBookChapters();
            // A negative currentChapter starts the count at 0. Capping at the directory size keeps
            // chapters.get in range.
            int from = Math.max(0, task.getCurrentChapter());
            int to = Math.min(task.getLastChapter(), chapters.size());
            int done = 0;
            // Example: currentChapter 10, lastChapter 30 and 25 chapters in the list scan indexes
            // 10 to 24, so done is at most 15.
            for (int i = from; i < to; i++) {
                if (chapters.get(i).getIsCache()) {
                    done++;
                }
            }
            // total is taken from lastChapter without the size cap. In the same example it is 20,
            // so the row can read 15/20 even when nothing is left to fetch.
            int total = Math.max(0, task.getLastChapter() - from);
            holder.idTvName.setText(task.getBookName());
            // A task with no chapters still gets a max of 1, so the bar is never given a max of 0.
            holder.idPb.setMax(Math.max(1, total));
            holder.idPb.setProgress(done);
            // Example text: 缓存中 · 5/20章, with the file size added after it when one is known.
            String data = statusText(task.getStatus()) + " · " + done + "/" + total + "章";
            // The size is shown only when positive, so a task with no size recorded shows just the
            // chapter count.
            if (task.getSize() > 0) {
                data += " · " + FileUtils.getFileSize(task.getSize());
            }
            holder.idTvData.setText(data);
        }

        @Override
        public int getItemCount() {
            return mTasks.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView idTvName;
            ProgressBar idPb;
            TextView idTvData;

            ViewHolder(View itemView) {
                super(itemView);
                idTvName = itemView.findViewById(R.id.id_tv_name);
                idPb = itemView.findViewById(R.id.id_pb);
                idTvData = itemView.findViewById(R.id.id_tv_data);
            }
        }
    }
}
