// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs E (web container and JS bridge uploads). Seed data: standin/web.json (State.data).
package standin;

final class WebApi {

    private final State state;

    WebApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
