// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs G (devices and recognition). Seed data: standin/device.json (State.data).
package standin;

final class DeviceApi {

    private final State state;

    DeviceApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
