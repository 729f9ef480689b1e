// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs A (start, sign-in and account). Seed data: standin/account.json (State.data).
package standin;

final class AccountApi {

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
