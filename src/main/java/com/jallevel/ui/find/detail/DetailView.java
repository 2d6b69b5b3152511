/*
 * Screen callbacks DetailPresenter invokes as detail, chapters, shelf changes, deletion and ads
 * complete or fail.
 */
package com.jallevel.ui.find.detail;

public interface DetailView {
    public void getNovelDetail(DetailBean bean);

    public void addAble();

    public void addBook(boolean isShelf);

    public void deleteBook();

    public void showAd(NovelAdvBean bean);

    public void hideAd();

    public void loadFail();
}
