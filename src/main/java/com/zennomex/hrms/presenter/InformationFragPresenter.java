/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.zennomex.hrms.presenter;

public class InformationFragPresenter {
}
