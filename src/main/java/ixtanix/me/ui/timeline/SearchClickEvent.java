/*
 * Event with no fields; TimelineGroup shows a new PresenterSearch whenever one is posted.
 */
package ixtanix.me.ui.timeline;

public class SearchClickEvent {
}
