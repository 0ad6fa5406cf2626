/*
 * Holds two permission name strings as constants, for code that needs them by name.
 */
package com.dorrobex.A6973453228884;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dorrobex.A6973453228884.permission.JPUSH_MESSAGE";
    public static final String SENDMAIL="oem.permission.SENDMAIL";
  }
}
