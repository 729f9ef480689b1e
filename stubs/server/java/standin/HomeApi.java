// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs B (home and messages). Seed data: standin/home.json (State.data).
package standin;

final class HomeApi {

    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
