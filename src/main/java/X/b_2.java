package X;

/** A selector. */
public class b_2 {
    public Object a;
}
