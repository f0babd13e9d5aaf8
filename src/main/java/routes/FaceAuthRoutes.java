/*
 * Holds the two /faceAuth/ route paths; their page names keep the mixed capitals shown, matched
 * exactly.
 */
package routes;

public class FaceAuthRoutes {
    private static final String prefix = "/faceAuth/";

    public static final String aliFaceAuthUi = prefix + "ALiFaceAuthUI";

    public static final String faceMobileAuthCaptureUi = prefix + "FaceMobileAuthCAPTUREUI";

}
