/*
 * Holds one user's profile, immutable. Every value is fixed by the single constructor and only
 * read back through getters, so a changed profile means a new instance. With no equals override,
 * two instances compare by identity.
 */
package models;

/** One row of the UserInfo table. */
public class UserInfoModel {
    private final int userId;
    private final String username;
    private final String phonenumber;
    private final String email;
    private final String imageUrl;
    private final String contactstatus;

    public UserInfoModel(int userId, String username, String phonenumber, String email, String imageUrl,
                         String contactstatus) {
        this.userId = userId;
        this.username = username;
        this.phonenumber = phonenumber;
        this.email = email;
        this.imageUrl = imageUrl;
        this.contactstatus = contactstatus;
    }

    public int getUserId() { return userId; }
    public String getUsername() { return username; }
    public String getPhonenumber() { return phonenumber; }
    public String getEmail() { return email; }
    public String getImageUrl() { return imageUrl; }
    public String getContactstatus() { return contactstatus; }
}
