package com.lannevel.adx.sdk.entity;

import java.util.List;

/**
 * Stand-in for the ADX SDK's settings (the maker's SDK, not served): the ad slots, each with its
 * waterfall of network entries.
 */
public final class AdSetting {
    private final Data data;

    public AdSetting(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static final class Data {
        private final List<As> as;

        public Data(List<As> as) {
            this.as = as;
        }

        public List<As> getAs() {
            return as;
        }

        /** One ad slot: its id and its waterfall. */
        public static final class As {
            private final String id;
            private final Wf wf;

            public As(String id, Wf wf) {
                this.id = id;
                this.wf = wf;
            }

            public String getId() {
                return id;
            }

            public Wf getWf() {
                return wf;
            }

            /** A waterfall: its entries, in the order they are tried. */
            public static final class Wf {
                private final List<So> so;

                public Wf(List<So> so) {
                    this.so = so;
                }

                public List<So> getSo() {
                    return so;
                }

                /**
                 * One waterfall entry: the network (id), its unit id (si), its place (pos), how long
                 * its ad stays valid in ms (vt), its cpm and its slot type (st).
                 */
                public static final class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;
                    private final int st;

                    public So(String id, String si, int pos, long vt, String cpm, int st) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                        this.st = st;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }

                    public int getSt() {
                        return st;
                    }
                }
            }
        }
    }
}
