/*
 * Adds nothing beyond BaseView's two failure callbacks.
 */
package com.garvilor.jzApp.ui.IView;

public interface IInstaShotWithdrawDetailsView  extends BaseView{
}
