/*
 * Declares the school module's HTTP GET endpoints for Retrofit, each returning an RxJava
 * Observable of a BaseResp envelope. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the implementation. @Path values replace the matching placeholders and
 * @QueryMap entries are appended as query parameters. Paged endpoints take the page number as a
 * path segment. Three methods take a full @Url instead of a fixed path, and nothing is sent until
 * the returned Observable is subscribed.
 */
package school.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.been.CodeBean;
import com.jalrelor.people.school.document.detail.bean.DocumentDetailBean;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;
import com.jalrelor.people.school.exam.list.activity.bean.EngineerExamBean;
import com.jalrelor.people.school.exam.list.fragment.bean.EngineerExamAdapterBean;
import com.jalrelor.people.school.main.bean.SchoolMainBannerBean;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;
import com.jalrelor.people.school.skill.detail.bean.SkillDetailBean;
import com.jalrelor.people.school.skill.list.bean.SkillBean;
import com.jalrelor.people.school.techonology.detail.bean.TechonologyDetailBean;
import com.jalrelor.people.school.techonology.list.bean.TechonologyBean;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SchoolApi {

    /**
     * 学堂模块
     */

    @GET("school/documents/findDocumentTypeList")
    Observable<BaseResp<List<DocumentListBean>>> getDocumentTypeList();

    /**
     * Each value goes to the placeholder of the same name; typeId 7 with pageNum 2 requests
     * school/documents/findListPage/7/2.
     */
    @GET("school/documents/findListPage/{typeId}/{pageNum}")
    Observable<BaseResp<DocumentItemBean>> getDocumentPage(@Path("typeId") long typeId, @Path("pageNum") int pageNum);

    @GET("school/documents/showDetails/{id}")
    Observable<BaseResp<DocumentDetailBean>> getDocumentDetail(@Path("id") long id);

    @GET("school/knowledge/findListPage/{currentPage}")
    Observable<BaseResp<TechonologyBean>> getKnowledgePage(@Path("currentPage") int currentPage);

    /**
     * The Java parameter is named requestId but binds to the {id} placeholder through its
     * annotation.
     */
    @GET("school/knowledge/showDetails/{id}")
    Observable<BaseResp<TechonologyDetailBean>> getKnowledgeDetail(@Path("id") long requestId);

    @GET("school/skill_implement/findListPage/{currentPage}")
    Observable<BaseResp<SkillBean>> getSkillPage(@Path("currentPage") int currentPage);

    @GET("school/skill_implement/showDetails/{id}")
    Observable<BaseResp<SkillDetailBean>> getSkillDetail(@Path("id") long requestId);

    @GET("school/question_type/findTypeList")
    Observable<BaseResp<List<EngineerExamBean>>> getEngineerExamTypes();

    /**
     * The Java parameter page binds to {pageNum}; type 3 with page 1 requests
     * school/question/findListPage/3/1.
     */
    @GET("school/question/findListPage/{type}/{pageNum}")
    Observable<BaseResp<EngineerExamAdapterBean>> getExamQuestionPage(@Path("type") long type, @Path("pageNum") int page);

    @GET("school/question/detail/{requestId}")
    Observable<BaseResp<ExerciseTypeDetailBean>> getExamDetail(@Path("requestId") long requestId);

    /**
     * The page number 1 is fixed in the path, so this call only ever fetches the first page.
     */
    @GET("school/video_classroom/findListPage/1")
    Observable<BaseResp<SchoolVideoBean>> getVideoList();

    /**
     * The raw BaseResp leaves the payload type undeclared, so callers get the data untyped.
     */
    @GET("school/video_classroom/showDetails/{id}")
    Observable<BaseResp> getVideoDetail(@Path("id") long id);

    @GET
    Observable<BaseResp<List<EngineerSchoolBean>>> getEngineerSchoolList(@Url String url);

    /**
     * The query entries are appended after the fixed path ending in 5; a null key or value in the
     * map makes Retrofit throw when building the request.
     */
    @GET("school/documents/isLike/5")
    Observable<BaseResp<Boolean>> isLikeDocument(@QueryMap Map<String, String> param);

    @GET("school/question/isLike/1")
    Observable<BaseResp> isLikeQuestion(@QueryMap Map<String, String> param);

    /**
     * The dictionary code IS_OPENED is fixed in the path, so no arguments are needed.
     */
    @GET("threeParty/dict/findByCode/IS_OPENED")
    Observable<BaseResp<List<CodeBean>>> getOpenedDictCodes();

    /**
     * banner
     */
    @GET("threeParty/advertisement/carousels/3/3")
    Observable<BaseResp<List<SchoolMainBannerBean>>> getBannerList();

    /**
     * The caller supplies both the whole URL and every query parameter, so no fixed path is
     * involved.
     */
    @GET
    Observable<BaseResp> fetchByUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Its annotations and parameters are the same as fetchByUrl, so Retrofit builds the same
     * request; only the method name differs.
     */
    @GET
    Observable<BaseResp> fetchRawByUrl(@Url String url, @QueryMap Map<String, String> params);
}
