/*
 * Declares a Retrofit GET endpoint on /book/read that fetches one chapter's content as an RxJava
 * Observable of HttpResponse wrapping ChapterContentBean, passing novel, source, chapter and site
 * identifiers plus a timestamp as query parameters.
 */
package com.jallevel.module.book.common;

import com.jallevel.module.book.common.bean.ChapterContentBean;
import com.jallevel.utils.okhttp.response.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BookService {
    /**
     * The Java parameter sourceIndex is sent under the query key cId, while the parameter named
     * cId is sent as chapterId.
     */
    @GET("/book/read")
    Observable<HttpResponse<ChapterContentBean>> bookContent(@Query("novelId") String novelId,
                                                             @Query("cId") int sourceIndex,
                                                             @Query("chapterId") String cId,
                                                             @Query("siteId") String siteId,
                                                             @Query("timestamp") String timestamp);
}
