/*
 * Screen callbacks for subcategory data, category novel data and hiding the loading indicator.
 */
package com.jallevel.ui.find.tab.category.subCategory;

public interface SubCategoryView {

    void setSubClass(SubClassBean subClassBean);

    void setClassNovel(ClassNovelBean classNovelBean);

    void hideLoadding();
}
