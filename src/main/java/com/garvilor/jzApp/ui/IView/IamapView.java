/*
 * Marker interface with no methods.
 */
package com.garvilor.jzApp.ui.IView;

public interface IamapView {
}
