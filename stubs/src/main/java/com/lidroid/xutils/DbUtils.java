/*
 * Stand-in for xUtils' DbUtils (com.lidroid.xutils, not served by any registry). The code only declares a
 * field of this type (JYApplication.mDbUtils) and never assigns or calls it, so the type has no members.
 */
package com.lidroid.xutils;

public class DbUtils {
}
