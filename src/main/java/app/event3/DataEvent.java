/*
 * Event that carries up to seven optional UI parts (state, dialog, action, listener, navigation,
 * footer and header) on top of BaseEvent. The fields start null and are filled only through plain
 * setters, so a consumer has to null-check each getter.
 */
package app.event3;

import app.events2.BaseEvent;
import eventdata.Action;
import eventdata.Dialog2;
import eventdata.Footer;
import eventdata.Header;
import eventdata.Listener;
import eventdata.Navigation;
import eventdata.State;

public class DataEvent extends BaseEvent {

    private State state;
    private Dialog2 dialog;
    private Action action;
    private Listener listener;
    private Navigation navigation;
    private Footer footer;
    private Header header;

    @Override
    public String getType() {
        // Fixed type tag returned by every instance, whichever fields are set.
        return "dataevent";
    }

    @Override
    public boolean isSticky() {
        // Returns true unconditionally, for every instance regardless of its content.
        return true;
    }

    public State getState() {
        return state;
    }

    public Dialog2 getDialog() {
        return dialog;
    }

    public Action getAction() {
        return action;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public Footer getFooter() {
        return footer;
    }

    public Listener getListener() {
        return listener;
    }

    public Header getHeader() {
        return header;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setDialog(Dialog2 dialog) {
        this.dialog = dialog;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }

    public void setFooter(Footer footer) {
        this.footer = footer;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
