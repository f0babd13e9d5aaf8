/*
 * Registers eleven ACTIVITY routes for the school group. The routes cover document, exam, skill,
 * technology and video pages, plus the main school page. Each key's last segment is a class name,
 * and its stored path is the lowercased key. Every id-like extra in this group uses code 4, not
 * the code 8 that the other groups use for ids. The only code 8 extra in this group is videoUrl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.school.document.detail.DocumentDetailActivity;
import com.jalrelor.people.school.document.list.DocumentListActivity;
import com.jalrelor.people.school.exam.detail.ExerciseTypeDetailActivity;
import com.jalrelor.people.school.exam.list.activity.EngineerExamListActivity;
import com.jalrelor.people.school.main.SchoolMainActivity;
import com.jalrelor.people.school.skill.detail.SkillDetailActivity;
import com.jalrelor.people.school.skill.list.SchoolSkillActivity;
import com.jalrelor.people.school.techonology.detail.TechonologyDetailActivity;
import com.jalrelor.people.school.techonology.list.TechonologyListActivity;
import com.jalrelor.people.school.video.exoplayer.ExoPlayerActivity;
import com.jalrelor.people.school.video.videolist.SchoolVideoListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$school implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // typeId and id both use code 4. Every school route that declares id gives it code 4.
    atlas.put("/school/DocumentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DocumentDetailActivity.class, "/school/documentdetailactivity", "school", new HashMap<String, Integer>() {{put("typeId", 4); put("id", 4); }}, -1, Integer.MIN_VALUE));
    // DocumentListActivity, EngineerExamListActivity and ExerciseTypeDetailActivity each declare
    // requestId alone, with code 4.
    atlas.put("/school/DocumentListActivity", RouteMeta.build(RouteType.ACTIVITY, DocumentListActivity.class, "/school/documentlistactivity", "school", new HashMap<String, Integer>() {{put("requestId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/school/EngineerExamListActivity", RouteMeta.build(RouteType.ACTIVITY, EngineerExamListActivity.class, "/school/engineerexamlistactivity", "school", new HashMap<String, Integer>() {{put("requestId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/school/ExerciseTypeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ExerciseTypeDetailActivity.class, "/school/exercisetypedetailactivity", "school", new HashMap<String, Integer>() {{put("requestId", 4); }}, -1, Integer.MIN_VALUE));
    // videoUrl is the only extra in this group with code 8, and it sits next to an id with code 4.
    atlas.put("/school/ExoPlayerActivity", RouteMeta.build(RouteType.ACTIVITY, ExoPlayerActivity.class, "/school/exoplayeractivity", "school", new HashMap<String, Integer>() {{put("videoUrl", 8); put("id", 4); }}, -1, Integer.MIN_VALUE));
    // The main, skill-list and video-list pages take no extras and pass null.
    atlas.put("/school/SchoolMainActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolMainActivity.class, "/school/schoolmainactivity", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/SchoolSkillActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolSkillActivity.class, "/school/schoolskillactivity", "school", null, -1, Integer.MIN_VALUE));
    atlas.put("/school/SchoolVideoListActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolVideoListActivity.class, "/school/schoolvideolistactivity", "school", null, -1, Integer.MIN_VALUE));
    // origin_from and position use code 3. TechonologyDetailActivity repeats origin_from and id
    // but not position.
    atlas.put("/school/SkillDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SkillDetailActivity.class, "/school/skilldetailactivity", "school", new HashMap<String, Integer>() {{put("origin_from", 3); put("id", 4); put("position", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/school/TechonologyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TechonologyDetailActivity.class, "/school/techonologydetailactivity", "school", new HashMap<String, Integer>() {{put("origin_from", 3); put("id", 4); }}, -1, Integer.MIN_VALUE));
    // TechonologyListActivity closes the group without extras, which makes four routes here that
    // pass null.
    atlas.put("/school/TechonologyListActivity", RouteMeta.build(RouteType.ACTIVITY, TechonologyListActivity.class, "/school/techonologylistactivity", "school", null, -1, Integer.MIN_VALUE));
  }
}
