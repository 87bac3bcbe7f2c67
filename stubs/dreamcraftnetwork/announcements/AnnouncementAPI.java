// Stand-in for the announcement service that the client start calls: it remembers the mod id and
// logs one line.
package dreamcraftnetwork.announcements;

public class AnnouncementAPI {
    public static String modId;

    public static void initialize(String id) {
        modId = id;
        System.out.println("Announcements initialised for " + id);
    }
}
