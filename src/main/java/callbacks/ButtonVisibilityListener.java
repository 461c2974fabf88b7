package callbacks;

/**
 * Told when a list enters (true) or leaves (false) selection mode, so the host shows or hides its
 * selection buttons.
 */
public interface ButtonVisibilityListener {
    void setVisibilityForButton(boolean selectionMode);
}
