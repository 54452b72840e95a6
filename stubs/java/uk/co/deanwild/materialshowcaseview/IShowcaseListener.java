/*
 * Stand-in for the MaterialShowcaseView library (uk.co.deanwild.materialshowcaseview), written from
 * the app's callers: a small working showcase overlay.
 */
package uk.co.deanwild.materialshowcaseview;

/**
 * Told when a showcase appears and when it is dismissed.
 */
public interface IShowcaseListener {

    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
