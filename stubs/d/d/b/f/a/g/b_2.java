package d.d.b.f.a.g;

/** Stand-in for Play Core's task success listener (obfuscated d.d.b.f.a.g.b, not served). */
public interface b_2<T> {
    void a(T result);
}
