package unnamed;

/** Stand-in: short name of Composer. */
public interface nl extends Composer {
}
