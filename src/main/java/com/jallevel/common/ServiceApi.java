/*
 * Declares the app's HTTP endpoints for Retrofit with RxJava 2 return types: each method yields a
 * cold Observable that sends its request only when subscribed, and each new subscription sends it
 * again. Paths start with "/", so they resolve from the root of the base URL's host. Every method
 * except getProtocolXml carries a timestamp. Calls for a logged-in user pass the uid and token
 * pair that LoginBean holds, and lists or maps travel as comma-joined or JSON strings.
 */
package com.jallevel.common;

import com.jallevel.common.bean.VoidBean;
import com.jallevel.module.book.ui.read.res.SourceBean;
import com.jallevel.ui.booklist.tab.BookListBean;
import com.jallevel.ui.booklist.tab.detail.BookListDetailBean;
import com.jallevel.ui.find.detail.ChapterBean;
import com.jallevel.ui.find.detail.DetailBean;
import com.jallevel.ui.find.detail.NovelAdvBean;
import com.jallevel.ui.find.search.SearchHotBean;
import com.jallevel.ui.find.search.list.BookSearchListBean;
import com.jallevel.ui.find.tab.RankBean;
import com.jallevel.ui.find.tab.category.ClassBean;
import com.jallevel.ui.find.tab.category.subCategory.ClassNovelBean;
import com.jallevel.ui.find.tab.category.subCategory.SubClassBean;
import com.jallevel.ui.find.tab.choice.ChoiceBean;
import com.jallevel.ui.mine.custom.bean.CustomTipBean;
import com.jallevel.ui.mine.custom.bean.RecommendBean;
import com.jallevel.ui.shelf.bean.NetBookBean;
import com.jallevel.ui.shelf.bean.ShelfAdvBean;
import com.jallevel.utils.bean.PatchVersionBean;
import com.jallevel.utils.bean.VersionBean;
import com.jallevel.utils.okhttp.response.HttpResponse;
import com.jallevel.utils.user.LoginBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's API. Every reply but the start-up config is the {status, info, data} envelope; calls
 * whose callers read no data get VoidBean.
 */
public interface ServiceApi {

    /**
     * Start-up config: 9 characters, then the Base64 of the JSON ProtocolBean.
     */
    @GET("/app-config/protocol.xml")
    Observable<String> getProtocolXml();

    // ---- app ----

    @GET("/app/version")
    Observable<HttpResponse<VersionBean>> version(@Query("type") String type,
                                                  @Query("timestamp") String timestamp);

    @GET("/app/patchVersion")
    Observable<HttpResponse<PatchVersionBean>> patchVersion(@Query("platform") String platform,
                                                            @Query("timestamp") String timestamp);

    /**
     * data is a plain String, but the return type is HttpResponse and not String, so the Gson
     * converter parses this reply rather than the scalars one.
     */
    @GET("/app/about")
    Observable<HttpResponse<String>> about(@Query("timestamp") String timestamp);

    /**
     * Like about, it takes only the timestamp, and the text arrives as the data string of the
     * envelope.
     */
    @GET("/app/privacy")
    Observable<HttpResponse<String>> privacy(@Query("timestamp") String timestamp);

    /**
     * Third of the text endpoints; it has the same shape as about and privacy: a timestamp in, a
     * String in data.
     */
    @GET("/app/statement")
    Observable<HttpResponse<String>> statement(@Query("timestamp") String timestamp);

    /**
     * type "app" (id empty) or "book"; data is the share page URL.
     */
    @GET("/app/share")
    Observable<HttpResponse<String>> share(@Query("type") String type,
                                           @Query("id") String id,
                                           @Query("timestamp") String timestamp);

    /**
     * Every argument, including the free-text content and contact, goes into the query string and
     * is URL-encoded by Retrofit; a null argument drops that parameter.
     */
    @GET("/app/feedback")
    Observable<HttpResponse<VoidBean>> feedback(@Query("type") String type,
                                              @Query("siteId") String siteId,
                                              @Query("novelId") String novelId,
                                              @Query("chapterId") String chapterId,
                                              @Query("content") String content,
                                              @Query("contact") String contact,
                                              @Query("timestamp") String timestamp);

    @Multipart
    @POST("/app/feedback")
    Observable<HttpResponse<VoidBean>> feedback(@Query("type") String type,
                                              @Query("siteId") String siteId,
                                              @Query("novelId") String novelId,
                                              @Query("chapterId") String chapterId,
                                              @Query("content") String content,
                                              @Query("contact") String contact,
                                              @Query("timestamp") String timestamp,
                                              @Part MultipartBody.Part img);

    /**
     * A crash log is too long for a query string, so it goes as a form.
     */
    @FormUrlEncoded
    @POST("/app/crash")
    Observable<HttpResponse<VoidBean>> uploadCrash(@Field("fileName") String fileName,
                                                 @Field("platform") String platform,
                                                 @Field("content") String content,
                                                 @Field("timestamp") String timestamp);

    /**
     * novelIds is a single string, so the caller must join any list before the call; everything
     * travels in the GET query.
     */
    @GET("/app/readingRecords")
    Observable<HttpResponse<VoidBean>> syncReadingRecords(@Query("device") String device,
                                                        @Query("novelIds") String novelIds,
                                                        @Query("timestamp") String timestamp);

    // ---- ads ----

    @GET("/adv/start")
    Observable<HttpResponse<List<ShelfAdvBean>>> startAdv(@Query("timestamp") String timestamp);

    /**
     * Returns the same ShelfAdvBean list type as startAdv; the two calls differ only in path.
     */
    @GET("/adv/shelf")
    Observable<HttpResponse<List<ShelfAdvBean>>> shelfAdv(@Query("timestamp") String timestamp);

    /**
     * place: "chapterEnd" or "chapterDetail".
     */
    @GET("/adv/index")
    Observable<HttpResponse<NovelAdvBean>> getAdIndex(@Query("place") String place,
                                                      @Query("timestamp") String timestamp);

    // ---- user ----

    @FormUrlEncoded
    @POST("/user/register")
    Observable<HttpResponse<LoginBean>> register(@Field("account") String account,
                                                 @Field("password") String password,
                                                 @Field("password2") String password2,
                                                 @Field("timestamp") String timestamp);

    /**
     * The form POST puts account and password in the request body rather than the URL; the
     * LoginBean returned carries the uid and token that the per-user calls take.
     */
    @FormUrlEncoded
    @POST("/user/login")
    Observable<HttpResponse<LoginBean>> login(@Field("account") String account,
                                              @Field("password") String password,
                                              @Field("timestamp") String timestamp);

    /**
     * Unlike login, this is a GET with uid and token in the query string, and its reply has no
     * data the app reads.
     */
    @GET("/user/logout")
    Observable<HttpResponse<VoidBean>> logout(@Query("uid") String uid,
                                            @Query("token") String token,
                                            @Query("timestamp") String timestamp);

    /**
     * Needs the session pair (uid, token) as well as oldPassword, and sends password2 next to
     * password as register does; data comes back as a String.
     */
    @FormUrlEncoded
    @POST("/user/changePassword")
    Observable<HttpResponse<String>> changePassword(@Field("uid") String uid,
                                                    @Field("token") String token,
                                                    @Field("oldPassword") String oldPassword,
                                                    @Field("password") String password,
                                                    @Field("password2") String password2,
                                                    @Field("timestamp") String timestamp);

    /**
     * preference: comma-joined category keys.
     */
    @GET("/user/syncPreference")
    Observable<HttpResponse<VoidBean>> syncPreference(@Query("uid") String uid,
                                                    @Query("token") String token,
                                                    @Query("preference") String preference,
                                                    @Query("timestamp") long timestamp);

    /**
     * gender is the only filter; if it is null, the parameter is omitted.
     */
    @GET("/user/classes")
    Observable<HttpResponse<CustomTipBean>> getBookListAllClass(@Query("gender") String gender,
                                                                @Query("timestamp") String timestamp);

    /**
     * The timestamp is a long here, and Retrofit writes it as decimal text, so it reaches the
     * server in the same form as the String timestamps elsewhere.
     */
    @GET("/user/recommend")
    Observable<HttpResponse<ArrayList<RecommendBean>>> getRecommendBooks(@Query("uid") String uid,
                                                                         @Query("token") String token,
                                                                         @Query("preference") String preference,
                                                                         @Query("bookshelf") String bookshelf,
                                                                         @Query("timestamp") long timestamp);

    // ---- shelf ----

    @GET("/shelf/add")
    Observable<HttpResponse<VoidBean>> addBookcases(@Query("uid") String uid,
                                                  @Query("token") String token,
                                                  @Query("novelId") String novelId,
                                                  @Query("type") String type,
                                                  @Query("timestamp") String timestamp);

    /**
     * Removes one novel by id; unlike addBookcases, it takes no type parameter.
     */
    @GET("/shelf/delete")
    Observable<HttpResponse<VoidBean>> deleteNovel(@Query("uid") String uid,
                                                 @Query("token") String token,
                                                 @Query("novelId") String novelId,
                                                 @Query("timestamp") String timestamp);

    /**
     * all is sent as the text "true" or "false"; Retrofit names each value by its annotation, so
     * the Java parameter order does not matter.
     */
    @GET("/shelf/mine")
    Observable<HttpResponse<List<NetBookBean>>> myBookShelf(@Query("uid") String uid,
                                                            @Query("all") boolean all,
                                                            @Query("token") String token,
                                                            @Query("timestamp") String timestamp);

    /**
     * shelf: JSON object novelId -> cid of the last chapter read ("" if none).
     */
    @GET("/shelf/sync")
    Observable<HttpResponse<VoidBean>> syncShelf(@Query("uid") String uid,
                                               @Query("token") String token,
                                               @Query("shelf") String shelf,
                                               @Query("timestamp") String timestamp);

    /**
     * novelIds: comma-joined, a trailing comma allowed.
     */
    @GET("/shelf/guest")
    Observable<HttpResponse<List<NetBookBean>>> unLoginShelf(@Query("novelIds") String novelIds,
                                                             @Query("timestamp") String timestamp);

    // ---- book lists ----

    /**
     * type: "recommend", "latest" or "hottest".
     */
    @GET("/booklist/index")
    Observable<HttpResponse<BookListBean>> getBooklistIndex(@Query("type") String type,
                                                            @Query("page") int page,
                                                            @Query("timestamp") long timestamp);

    /**
     * Carries no uid or token, only the list id and a long timestamp.
     */
    @GET("/booklist/info")
    Observable<HttpResponse<BookListDetailBean>> getBookListInfo(@Query("id") String id,
                                                                 @Query("timestamp") long timestamp);

    /**
     * books: JSON array of {"id", "review"}.
     */
    @GET("/booklist/add")
    Observable<HttpResponse<VoidBean>> BookListAdd(@Query("uid") String uid,
                                                 @Query("token") String token,
                                                 @Query("name") String name,
                                                 @Query("intro") String intro,
                                                 @Query("books") String books,
                                                 @Query("timestamp") String timestamp);

    /**
     * Takes the same name, intro and books arguments as BookListAdd, plus the id of the list to
     * change.
     */
    @GET("/booklist/edit")
    Observable<HttpResponse<VoidBean>> BookListEdit(@Query("uid") String uid,
                                                  @Query("token") String token,
                                                  @Query("id") String id,
                                                  @Query("name") String name,
                                                  @Query("intro") String intro,
                                                  @Query("books") String books,
                                                  @Query("timestamp") String timestamp);

    /**
     * Deletes one list by id for the given uid and token; the timestamp is a long.
     */
    @GET("/booklist/delete")
    Observable<HttpResponse<VoidBean>> bookListDelete(@Query("uid") String uid,
                                                    @Query("token") String token,
                                                    @Query("id") String id,
                                                    @Query("timestamp") long timestamp);

    /**
     * Adds the comma-joined list ids to the user's collection.
     */
    @GET("/booklist/syncCollect")
    Observable<HttpResponse<VoidBean>> BookListSyncCollect(@Query("uid") String uid,
                                                         @Query("token") String token,
                                                         @Query("ids") String ids,
                                                         @Query("timestamp") long timestamp);

    /**
     * Counterpart of BookListSyncCollect, but it takes a single id rather than a comma-joined
     * string.
     */
    @GET("/booklist/delCollect")
    Observable<HttpResponse<VoidBean>> bookListDelCollect(@Query("uid") String uid,
                                                        @Query("token") String token,
                                                        @Query("id") String id,
                                                        @Query("timestamp") long timestamp);

    /**
     * type: "my" (made by the user) or "collect".
     */
    @GET("/booklist/mine")
    Observable<HttpResponse<BookListBean>> myBookList(@Query("uid") String uid,
                                                      @Query("token") String token,
                                                      @Query("type") String type,
                                                      @Query("page") int page,
                                                      @Query("timestamp") long timestamp);

    /**
     * Paged like myBookList, but it selects lists by ids instead of by uid and token, and its
     * timestamp is a String.
     */
    @GET("/booklist/visitor")
    Observable<HttpResponse<BookListBean>> visitorBookList(@Query("ids") String ids,
                                                           @Query("page") int page,
                                                           @Query("timestamp") String timestamp);

    // ---- find ----

    @GET("/find/choice")
    Observable<HttpResponse<ChoiceBean>> choiceForApps(@Query("uid") String uid,
                                                       @Query("token") String token,
                                                       @Query("preference") String preference,
                                                       @Query("bookshelf") String bookshelf,
                                                       @Query("recent") String recent,
                                                       @Query("timestamp") long timestamp);

    /**
     * page is a String here, while the other paged calls take int; either way it reaches the query
     * as text.
     */
    @GET("/ranking/index")
    Observable<HttpResponse<RankBean>> rankingIndex(@Query("gender") String gender,
                                                    @Query("page") String page,
                                                    @Query("timestamp") String timestamp);

    /**
     * range: "week", "month" or "all".
     */
    @GET("/ranking/list")
    Observable<HttpResponse<List<ClassNovelBean.BooksBean>>> rankingList(@Query("type") String type,
                                                                         @Query("range") String range,
                                                                         @Query("gender") String gender,
                                                                         @Query("timestamp") String timestamp);

    /**
     * Reuses ClassNovelBean.BooksBean as rankingList does, so ranked books parse into the same
     * type as category books.
     */
    @GET("/ranking/other")
    Observable<HttpResponse<List<ClassNovelBean.BooksBean>>> otherRanking(@Query("id") String id,
                                                                          @Query("timestamp") String timestamp);

    /**
     * Takes only a timestamp and returns a ClassBean.
     */
    @GET("/category/list")
    Observable<HttpResponse<ClassBean>> classList(@Query("timestamp") String timestamp);

    /**
     * key is the only selector; if it is null, the request goes out with no key at all.
     */
    @GET("/category/sub")
    Observable<HttpResponse<SubClassBean>> subCategory(@Query("key") String key,
                                                       @Query("timestamp") String timestamp);

    /**
     * type, words and status are strings, and a null one is left out of the query; page is an int.
     */
    @GET("/category/novels")
    Observable<HttpResponse<ClassNovelBean>> categoryNovel(@Query("type") String type,
                                                           @Query("words") String words,
                                                           @Query("status") String status,
                                                           @Query("page") int page,
                                                           @Query("timestamp") String timestamp);

    /**
     * Takes only a timestamp, and data is a list of SearchHotBean.
     */
    @GET("/search/hot")
    Observable<HttpResponse<List<SearchHotBean>>> searchHot(@Query("timestamp") String timestamp);

    /**
     * type: "" searches titles and authors, "1" authors only.
     */
    @GET("/search/novels")
    Observable<HttpResponse<BookSearchListBean>> search(@Query("keyword") String keyword,
                                                        @Query("type") String type,
                                                        @Query("page") int page,
                                                        @Query("pageSize") String pageSize,
                                                        @Query("timestamp") String timestamp);

    // ---- books ----

    @GET("/book/details")
    Observable<HttpResponse<DetailBean>> novelDetails(@Query("novelId") String novelId,
                                                      @Query("timestamp") String timestamp);

    /**
     * Sends both novelId and siteId; if siteId is null, it is dropped from the query.
     */
    @GET("/book/directory")
    Observable<HttpResponse<ChapterBean>> directory(@Query("novelId") String novelId,
                                                    @Query("siteId") String siteId,
                                                    @Query("timestamp") String timestamp);

    /**
     * Returns a list of SourceBean for one novelId.
     */
    @GET("/book/sources")
    Observable<HttpResponse<List<SourceBean>>> sourceList(@Query("novelId") String novelId,
                                                          @Query("timestamp") String timestamp);
}
