/*
 * Image feed reply that parses like NewsActivityBean and adds no members.
 */
package com.garvilor.jzApp.ui.bean;

public class ImgNewsBean extends NewsActivityBean {
}
