/*
 * Holds two values of independent types, set in the constructor and only read afterward.
 */
package modules.struct;

/*
 * A pair of values
 */
public class Pair<L, R> {
    private L left;
    private R right;

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }
}
