/*
 * Callback through which RecommendPresenter delivers fetched recommendations, possibly null, to a
 * screen.
 */
package com.jallevel.ui.mine.custom.recommend;

import com.jallevel.ui.mine.custom.bean.RecommendBean;

import java.util.ArrayList;

public interface RecommendView {
    void getRecommedDatas(ArrayList<RecommendBean> datas);
}
