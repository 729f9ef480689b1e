// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs C (recharge, remit and packages). Seed data: standin/recharge.json (State.data).
package standin;

final class RechargeApi {

    private final State state;

    RechargeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
