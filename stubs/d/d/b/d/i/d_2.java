package d.d.b.d.i;

/** Stand-in for the gms Tasks completion listener (obfuscated d.d.b.d.i.d, not served): a(task) runs once the task is done. */
public interface d_2<T> {
    void a(i_2<T> task);
}
