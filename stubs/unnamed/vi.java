package unnamed;

/** Stand-in for the colour scheme: the colours the text field reads. */
public final class vi {
    public final tl0 e = iu.D(new bi(bi.of(0xFF6750A4)));
    public final tl0 S = iu.D(new bi(bi.of(0xFF49454F)));
    public final tl0 N = iu.D(new bi(bi.of(0xFFB3261E)));

    public long g() {
        return bi.of(0xFF6750A4);
    }

    public long h() {
        return bi.of(0xFF79747E);
    }

    public long c() {
        return bi.of(0x611D1B20);
    }
}
