// Stand-in for the platform servers the app calls (not the real service): the app's endpoints of
// jobs D (income and statistics). Seed data: standin/income.json (State.data).
package standin;

final class IncomeApi {

    private final State state;

    IncomeApi(State state) {
        this.state = state;
    }

    void routes(Router r) {
    }
}
