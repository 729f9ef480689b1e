package com.dralero.dev.externalpinpad;

public class ExternalPINpadUtil {

    /**
     * The parts of the external PIN pad's 50-byte version record.
     */
    public static class ExternalPINPadVersion {
        private byte[] hardware;
        private byte[] sn;
        private byte[] id;
        private byte[] ax;
        private byte[] no;
        private byte[] firm;

        public void setHardware(byte[] hardware) {
            this.hardware = hardware;
        }

        public void setSn(byte[] sn) {
            this.sn = sn;
        }

        public void setId(byte[] id) {
            this.id = id;
        }

        public void setAx(byte[] ax) {
            this.ax = ax;
        }

        public void setNo(byte[] no) {
            this.no = no;
        }

        public void setFirm(byte[] firm) {
            this.firm = firm;
        }

        public byte[] getHardware() {
            return hardware;
        }

        public byte[] getSn() {
            return sn;
        }

        public byte[] getId() {
            return id;
        }

        public byte[] getAx() {
            return ax;
        }

        public byte[] getNo() {
            return no;
        }

        public byte[] getFirm() {
            return firm;
        }
    }
}
