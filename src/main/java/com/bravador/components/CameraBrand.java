/*
 * Enumerates the supported camera brands, each carrying the label string that business code shows
 * for it.
 */
package com.bravador.components;

public enum CameraBrand {
  Ricoh("Ricoh理光"), XHW("小红屋"), XiXun("希迅3D-X1"), Insta360("Insta360");

  private final String bizBrand;

  CameraBrand(String brand) {
    this.bizBrand = brand;
  }

  /**
   * @return 业务里用的品牌
   */
  public final String getBizBrand() {
    return bizBrand;
  }
}
