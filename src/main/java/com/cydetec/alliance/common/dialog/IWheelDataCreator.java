/*
 * Takes source data of type T through setOriginData and fills view data in initViewData.
 */
package com.cydetec.alliance.common.dialog;

public interface IWheelDataCreator<T> {

    void initViewData();

    void setOriginData(T data);
}
