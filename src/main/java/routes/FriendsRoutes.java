/*
 * Holds the /friends/ route paths, each the prefix plus a page name, for the friends list, detail,
 * home and look-for pages.
 */
package routes;

public class FriendsRoutes {
    private static final String prefix = "/friends/";

    public static final String friendsFragment = prefix + "FriendsFragment";

    public static final String mineCraftsmanFriendsActivity = prefix + "MineCraftsmanFriendsActivity";

    public static final String friendsDetailsActivity = prefix + "FriendsDetailsActivity";

    public static final String friendsHomeActivity = prefix + "FriendsHomeActivity";

    public static final String friendsLookForActivity = prefix + "FriendsLookForActivity";

    /**
     * Differs from friendsLookForActivity only by its Supplement suffix, so the two are separate
     * paths.
     */
    public static final String friendsLookForSupplementActivity = prefix + "FriendsLookForSupplementActivity";

}
