package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ambientEnabled = 2130968623;
        public static final int backgroundColor = 2130968642;
        public static final int cameraBearing = 2130968709;
        public static final int cameraMaxZoomPreference = 2130968710;
        public static final int cameraMinZoomPreference = 2130968711;
        public static final int cameraTargetLat = 2130968712;
        public static final int cameraTargetLng = 2130968713;
        public static final int cameraTilt = 2130968714;
        public static final int cameraZoom = 2130968715;
        public static final int latLngBoundsNorthEastLatitude = 2130969137;
        public static final int latLngBoundsNorthEastLongitude = 2130969138;
        public static final int latLngBoundsSouthWestLatitude = 2130969139;
        public static final int latLngBoundsSouthWestLongitude = 2130969140;
        public static final int liteMode = 2130969235;
        public static final int mapId = 2130969240;
        public static final int mapType = 2130969241;
        public static final int uiCompass = 2130969673;
        public static final int uiMapToolbar = 2130969674;
        public static final int uiRotateGestures = 2130969675;
        public static final int uiScrollGestures = 2130969676;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130969677;
        public static final int uiTiltGestures = 2130969678;
        public static final int uiZoomControls = 2130969679;
        public static final int uiZoomGestures = 2130969680;
        public static final int useViewLifecycle = 2130969684;
        public static final int zOrderOnTop = 2130969715;
    }

    public static final class id {
        private id() {
        }

        public static final int hybrid = 2131296573;
        public static final int none = 2131296702;
        public static final int normal = 2131296703;
        public static final int satellite = 2131296760;
        public static final int terrain = 2131296849;
    }

    public static final class styleable {
        public static final int[] MapAttrs = {attr.ambientEnabled, attr.backgroundColor, attr.cameraBearing, attr.cameraMaxZoomPreference, attr.cameraMinZoomPreference, attr.cameraTargetLat, attr.cameraTargetLng, attr.cameraTilt, attr.cameraZoom, attr.latLngBoundsNorthEastLatitude, attr.latLngBoundsNorthEastLongitude, attr.latLngBoundsSouthWestLatitude, attr.latLngBoundsSouthWestLongitude, attr.liteMode, attr.mapId, attr.mapType, attr.uiCompass, attr.uiMapToolbar, attr.uiRotateGestures, attr.uiScrollGestures, attr.uiScrollGesturesDuringRotateOrZoom, attr.uiTiltGestures, attr.uiZoomControls, attr.uiZoomGestures, attr.useViewLifecycle, attr.zOrderOnTop};
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_backgroundColor = 1;
        public static final int MapAttrs_cameraBearing = 2;
        public static final int MapAttrs_cameraMaxZoomPreference = 3;
        public static final int MapAttrs_cameraMinZoomPreference = 4;
        public static final int MapAttrs_cameraTargetLat = 5;
        public static final int MapAttrs_cameraTargetLng = 6;
        public static final int MapAttrs_cameraTilt = 7;
        public static final int MapAttrs_cameraZoom = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 9;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 11;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 12;
        public static final int MapAttrs_liteMode = 13;
        public static final int MapAttrs_mapId = 14;
        public static final int MapAttrs_mapType = 15;
        public static final int MapAttrs_uiCompass = 16;
        public static final int MapAttrs_uiMapToolbar = 17;
        public static final int MapAttrs_uiRotateGestures = 18;
        public static final int MapAttrs_uiScrollGestures = 19;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 20;
        public static final int MapAttrs_uiTiltGestures = 21;
        public static final int MapAttrs_uiZoomControls = 22;
        public static final int MapAttrs_uiZoomGestures = 23;
        public static final int MapAttrs_useViewLifecycle = 24;
        public static final int MapAttrs_zOrderOnTop = 25;

        private styleable() {
        }
    }
}
