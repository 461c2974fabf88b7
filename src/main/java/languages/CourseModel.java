package languages;

/**
 * One entry of the language list, by its display name.
 */
public class CourseModel {
    private final String courseName;

    public CourseModel(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }
}
