package ybad;

/**
 * Whether the network-error dialog may pop: off while it is up.
 */
public class NetDialogController {
    private static final NetDialogController instance = new NetDialogController();
    /**
     * Static, so every reference to the instance shares one flag; it starts true.
     */
    private static boolean active = true;

    public static NetDialogController getInstance() {
        return instance;
    }

    public void setActive(boolean active) {
        NetDialogController.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
