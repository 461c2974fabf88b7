package listeners;

/**
 * Told which language of the list was picked, by its name.
 */
public interface CourseItemListener {
    void onItemClick(String courseName);
}
