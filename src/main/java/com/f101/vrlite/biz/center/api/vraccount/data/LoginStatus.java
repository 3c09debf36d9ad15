/*
 * Two-valued login flag: the user is either logged in or not.
 */
package com.f101.vrlite.biz.center.api.vraccount.data;

public enum LoginStatus {
    IS_LOGIN,
    UN_LOGIN;
}
