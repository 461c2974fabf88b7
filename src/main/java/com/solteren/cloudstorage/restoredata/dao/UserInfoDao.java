/*
 * Declares reading one user-info record and inserting a batch of them.
 */
package com.solteren.cloudstorage.restoredata.dao;

import java.util.ArrayList;

import models.UserInfoModel;

public interface UserInfoDao {

    UserInfoModel getUserInformation();

    void Insert(ArrayList<UserInfoModel> userInfoList);


}
