/*
 * Holds the /school/ route paths for the school main page, video list, exams, exercises,
 * documents, skills, technology and video playback. Each is the private prefix plus a page name,
 * matched exactly.
 */
package routes;

public class SchoolRoutes {
    private static final String prefix = "/school/";
    public static final String schoolMainActivity = prefix + "SchoolMainActivity";

    public static final String schoolVideoListActivity = prefix + "SchoolVideoListActivity";

    public static final String engineerExamListActivity = prefix + "EngineerExamListActivity";

    public static final String exerciseTypeDetailActivity = prefix + "ExerciseTypeDetailActivity";

    public static final String documentListActivity = prefix + "DocumentListActivity";

    public static final String documentDetailActivity = prefix + "DocumentDetailActivity";

    public static final String schoolSkillActivity = prefix + "SchoolSkillActivity";

    public static final String skillDetailActivity = prefix + "SkillDetailActivity";

    /**
     * Both technology paths use the spelling Techonology, which any target must share letter for
     * letter.
     */
    public static final String techonologyListActivity = prefix + "TechonologyListActivity";

    public static final String techonologyDetailActivity = prefix + "TechonologyDetailActivity";

    public static final String exoPlayerActivity = prefix + "ExoPlayerActivity";

}
