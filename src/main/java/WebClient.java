/*
 * Acts as the MIDlet entry point and holds the static tables of interface text. The constructor
 * publishes the instance. The first startApp call then fetches the Display, loads Preferences,
 * builds the AppController, reads one stored boolean, and creates and opens the BrowserScreen.
 * Later startApp calls that follow pauseApp only choose what to put back on screen. destroyApp
 * releases the screen. The string arrays are looked up by position, and their trailing comments
 * mark the indices.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class WebClient extends MIDlet {

    /**
     * Assigned only in the first startApp, so it is null between construction and that call; every
     * later use in this class comes after that assignment.
     */
    public Display display;
    /**
     * Set by pauseApp and cleared at the end of every startApp, so the restore branch runs at most
     * once per pause.
     */
    private boolean isPaused;//标记程序是否处于pause状态
    /**
     * The platform may call startApp again after a pause, so this flag keeps setup to a single
     * pass per process.
     */
    private boolean isFirstStartup = true;//记录程序是否第一次启动
    /**
     * Public and read here only in the resume branch of startApp; at its initial false value,
     * resuming prefers browserCanvas over whatever was last shown.
     */
    public boolean useLastPage = false;   //是否回复上次离开时的页面
    /**
     * Holds the preference read under BrowserScreen.settingKey during setup; it is read only after
     * Preferences.load has run.
     */
    public boolean firstTimeOpen;
    /**
     * Assigned in the constructor, so it is non-null as soon as the platform instantiates the
     * MIDlet, before any lifecycle callback.
     */
    public static WebClient instance; //记录系统的示例
    //////////////////////////////////////////////////////////////////////////////
    //
    //            Member variables
    //
    //////////////////////////////////////////////////////////////////////////////
    public AppController browserCanvas;
    /**
     * Static, so it outlives any particular reference to the MIDlet; it stays null if setup throws
     * before the BrowserScreen constructor returns, which is why destroyApp checks it.
     */
    public static BrowserScreen mainScreen = null; //起始的screen
    //////////////////////////////////////////////////////////////////////////////
    //
    //            Methods
    //
    //////////////////////////////////////////////////////////////////////////////

    public WebClient() {
        // Only records the instance; all real setup waits for startApp, where the Display can be
        // obtained.
        instance = this;
    }

    /**
     * Handles both the first launch and every resume. The setup block is gated by isFirstStartup,
     * the restore block by isPaused, and on the very first call only the setup block runs because
     * isPaused starts false.
     */
    protected void startApp() {
        if (isFirstStartup) {
            // Cleared before the try, so a failed setup is not repeated on a later startApp;
            // afterwards only the restore logic runs.
            isFirstStartup = false;
            // Any failure inside this block, including an Error such as running out of memory,
            // lands in the single catch below.
            try {
                // The Display is fetched first, so the catch block can use it.
                display = Display.getDisplay(this);

                //加载配置信息
                Preferences.load(this);

                // Preferences.load has already run by this point, so the getBoolean read that
                // follows sees stored settings rather than an empty store.
                browserCanvas = new AppController(this);

                // The setting is read once per process, kept in firstTimeOpen and passed to open.
                firstTimeOpen = Preferences.getBoolean(BrowserScreen.settingKey);

                browserCanvas.setMode(1);

                // mainScreen is assigned before open is called, so if open throws, the catch block
                // still has a non-null screen to show.
                mainScreen = new BrowserScreen(this);
                // Receives the flag read from the preferences a few lines earlier; nothing else in
                // this class decides its value.
                mainScreen.open(firstTimeOpen);
            } catch (Throwable e) {
                // Shows mainScreen whatever stage setup reached; display was fetched as the first
                // step in the try, so it is set whenever a later step threw.
                this.display.setCurrent(mainScreen);
            }
        }

        // Only true when pauseApp ran since the last startApp; for example, launch → pause →
        // resume runs setup on the first call and this branch on the second.
        if (isPaused) {
            // With useLastPage false, resuming shows browserCanvas. Otherwise, or when the canvas
            // was never built, the last displayable is kept.
            if (!useLastPage && browserCanvas != null) {
                // Requires browserCanvas to exist; if setup failed before building it, the else
                // branch handles the screen instead.
                display.setCurrent(browserCanvas);
            } else {
                // Re-sets the current displayable rather than leaving it, so the resume explicitly
                // asks the Display to bring the same screen forward.
                if (display.getCurrent() != null) {
                    display.setCurrent(display.getCurrent());
                } else {
                    // Used only when nothing is current; mainScreen may still be null here if
                    // setup failed before creating it.
                    display.setCurrent(mainScreen);
                }
            }
        }
        // Reset on every call, including the first, so a second startApp without an intervening
        // pause skips the restore branch.
        this.isPaused = false;
    }

    protected void pauseApp() {
        // Only records the pause; nothing is released or stopped here, and startApp reads the flag
        // to decide what to show.
        isPaused = true;
    }

    /**
     * Called by the platform at shutdown. The release below is the only cleanup this class
     * performs.
     */
    protected void destroyApp(boolean unconditional) {
        // The unconditional argument is ignored. Release goes through the static mainScreen,
        // which is null if setup failed before building it.
        if (mainScreen != null) {
            // Acts on the static reference, so the screen built during setup is released even
            // though destroyApp takes no reference to it.
            mainScreen.release();
        }
    }

    /**
     * Indexed by position, with the inline markers giving the first or last index of each row:
     * 0–5, 6–17, up to 28, 38, 47, 59, 60 and 67. Some texts repeat (for example the entry at 26
     * and the one at 29), so callers must select by index, not by text. The trailing comma adds no
     * element, and the empty string near the end only keeps the later indices in place.
     */
    public static final String[] menuLabels = {
        "Mở", "Chuyển đổi", "Công cụ", "Điện thoại", "Cài đặt", "Thoát", //0-5
        "Trang bắt đầu", "Nhập địa chỉ", "Tìm nhanh", "Sổ địa chỉ", "Tìm kiếm", "Vị trí", "Trợ giúp", "Làm tươi","Trở về","Chuyển tiếp","Đối tượng lưu như", "Cài đặt chung", //6 17
        "Cài đặt hiển thị", "Cài đặt mạng", "Cài đặt duyệt ", "Chuyển tiếp", "Trở về", "Cửa sổ ", "Kế tiếp", "Trước đó", "Thẻ mới", "Đóng hiện hành", "Chạy nền", /*28*/
        "Thẻ mới", "Mở", "Thêm địa chỉ", "Làm tươi", "Gửi SMS", "Cài đặt cá nhân", "Sao chép", "Văn bản đã chọn", "Địa chỉ đã chọn", "Hiện hành", /*38*/
        "Thăm dò tệp", "Tệp tin", "Quản lý tải về", "Đối tượng lưu như", "Phím tắt", "Phục hồi mặc định","Làm sạch","Tìm ", "Phóng to ảnh", /*47*/
        "Nội dung trang", "Lưu trực tiếp vào đĩa", "Cuộc gọi","Giao diện","Chuyển","Xoay màn ảnh","Kiểm tra mạng","Thu nhỏ","Đóng khác", "Lưu hình ảnh","Đóng", "Lịch sử" /*59*/,
        "Phím tắt trình đơn",/*60*/
        "Kích cỡ phông","Phông lớn","Phông trung bình","Phông nhỏ","", "Tự làm tươi", "Gửi URL",/*67*/
    };
    //按钮标题
    public static final String buttonLabels[] = {
        "Chọn...", "Bỏ qua", "Lưu", "Chuyển tiếp", "Trở về","Có","","Trở về","Chuyển","Lựa chọn"
    };
    /**
     * Five entries, indices 0–4; the array carries no inline index markers, so positions are
     * counted from the top.
     */
    public static final String editLabels[] = {
        "Có", "Bỏ qua", "Để trống", "Dán", "Lịch sử nhập"
    };
    //进度条标题
    public static final String progressMessages[] = {
        "Đang kết nối...", "Nhận dữ liệu", "Hình ảnh tải về ", "Mở trang", "Chờ đợi làm tươi",  //0~4
        "", "", "", "", "", "", "", "", "", "Tải trang lưu trữ ",//5~14
    };
    //错误信息
    public static final String errorMessages[] = {
        "JAVA đã xảy ra lỗi",
        "",//1
        "",//2
        "",//3
        "Bộ nhớ thấp! Hãy xoá bộ đệm, hoặc đóng tác vụ không cần", //4
        "RMS Storage",//5
    };
    /**
     * Ten entries, 0–9, addressed by position. Some entries end with a colon so a value can follow
     * them when displayed.
     */
    public static final String networkErrorMessages[] = {
        "Lỗi tải trang",
        "Mã lỗi：",
        "Mã đáp lại:",
        "* Hãy kiểm tra cấu hình mạng có phù hợp hay không",
        "* Vị trí này có thể vô hiệu tạm thời hoặc bận, vui lòng thử lại sau",
        "Vui lòng thử các bước sau:",
        "Trở về",
        "Thử lại",
        "Kiểm tra mạng",
        "Thử ngay",
    };
    /**
     * Positional and without index markers. Counting from 0, the heading at 0 is followed by its
     * options at 1–3, and the next heading sits at 4. Some lines hold two entries, so counting
     * must go by commas, not by lines.
     */
    public static final String settingsLabels[] = {
        "Kích cỡ phông",
        "Nhỏ",
        "Trung bình",
        "Lớn",
        "Chất lượng ảnh",
        "Không ảnh",
        "Thấp",
        "Màu kém",
        "Chuẩn",
        "Đủ màu ",
        "Hình thức mạng",
        "Monternet",
        "Mạng trực tiếp",
        "Trang lưu trữ ",
        "Văn bản con",
        "Khối lượng tải về",
        "Trình duyệt mặc định",
        "HTTP",
        "Phân loại trước khi đọc",
        "Làm sạch",
        "Mở","",
        "Thanh cuộn mượt",
        "Xem toàn màn hình",
        "Cài đặt chung",
        "Lưu thành công","Kết nối phụ",
        "Lưu đăng nhập",
        "Tự đăng nhập",
        "Loại duyệt",
        "Người dùng",
        "Cô đọng ngang qua Wap",
        "Duyệt",
        "Trang đồng bộ",
        "Chấp nhận tạo nếp",
        "Không chia thành đoạn",
        "Không dùng",
        "Loại UA",
        "Theo dõi kết nối (Chỉ dùng cho màn ảnh Sony Ericsson non)",
        "Cài đặt độ sáng chạy nền",
        "Cài đặt xoay",
		"Màn ảnh ngang bên trái ",
        "Màn ảnh ngang bên phải",
        "Cài đặt thanh cuộn",
        "Không đặt",
        "Cài đặt Proxy",
        "Proxy mặc định",
        "Bật lên thông tin",
        "Không nhận","Nhận"
    };
    /**
     * Inline comments give each index up to 94. Empty strings at 2, 4 and 14–17 only hold places.
     * Indices 18 and 73 contain identical text, so changing one does not change the other.
     */
    public static final String generalMessages[] = {
        "Button",//0
        "Đặt lại",//1
        "", //2
        "Tìm kiếm",//3
        "",//4
        "Vui lòng chọn",//5
        "Mạng bình thường",//6
        "Kiểm tra cài đặt mạng,Thử lại sau để hoàn thành việc cài đặt UCWEB",//7
        "UCWEB đề nghị bạn hủy bỏ và cài đặt lại ",//8
        "Sổ địa chỉ",//9
        "Lịch sử",//10
        "More ",//11
        "Để trống",//12
        "Trích: Không gian tích lũy quá nhỏ, hãy xoá bớt dữ liệu trên đĩa! ",//13
        "",//14
        "",//15
        "",//16
        "", //17
        "“OK\" Trình duyệt thực hiện tải xuống, thiết lập cài đặt; ấn OK để tiếp tục, NOKIA s40 cần phải hủy bỏ việc tải xuống. \"Hủy bỏ\" sẽ dùng HTTP để tải xuống và không thể cài đặt ngay",//18
        "Không tên",//19
        "Vui lòng nhập mã khoá",//20
        "Thống kê",//21
        "Ảnh",//22
        "Số điện thoại",//23
        "Nội dung tin nhắn",//24
        "Gửi",//25
        "Chia sẻ đến bạn",//26
        "UCWEB Trình duyệt thay thế cho máy tính! Lướt WEB và WAP tốc độ cùng duyệt nhạc, ảnh, tải xuống dễ dàng, Cho phép bạn gửi và nhận EMAIL miễn phí, Hướng dẫn nhiệt tình!! Từ trang wap.browser.example",//27
        "Gửi SMS",//28
        "Trích dẫn",//29
        "\"THOÁT ? \" UCWEB 6.3 Chỉnh sửa và phiên dịch bởi Lê Văn An! ",//30
        "Pixel",//31
        "Trích dẫn",//32
        "Sao chép thất bại!",//33
        "Nội dung của bảng tạm rỗng!",//34
        "Bảng tạm",//35
        "Có",//36
        "Sửa đổi",//37
        "Xoá",//38
        "Xoá tất cả",//39
        "Trở về",//40
        "Đăng nhập",//41
        "Trang thông tin",//42
        "Trang URL",//43
        "Link URL",//44
        "Ảnh URL",//45
        "Bộ nhớ sẵn có",//46
        "Bộ nhớ tổng",//47
        "Thao tác thành công! ",//48
        "Xác nhận cho điều này? ",//49
        "Thao tác thất bại!",//50
        "Duyệt ...",//51
        "Không nhập hồ sơ!",//52
        "Trang URL:",//53
        "Trung tâm ảnh URL:",//54
        "Trung tâm đường dẫn URL:",//55
        "Tiêu đề trang:",//56
        "Số hình ảnh:",//57
        "Số đối tượng:",//58
        "Bộ nhớ tổng :",//59
        "Bộ nhớ sẵn có:",//60
        "Từ",//61
        "Tải về",//62
        "Trang lưu trữ",//63
        "Lịch sử nhập",//64
        "Đã ghé thăm",//65
        "Traffic",//66
        "COOKIES",//67
        "Xoá thành công!",//68
        "Sửa",//69
        "Lỗi",//70
        "Công cụ tìm",//71
        "Số cửa sổ lưu trữ",//72
        "“OK\" Trình duyệt thực hiện tải xuống, thiết lập cài đặt; ấn OK để tiếp tục, NOKIA s40 cần phải hủy bỏ việc tải xuống. \"Hủy bỏ\" sẽ dùng HTTP để tải xuống và không thể cài đặt ngay",//73
        "Hey, I play UCWEB browser, Internet reading news, read novels, download music videos, fast and provincial traffic, recommend that you also look http://wap.browser.example",//74
        "Ảnh",//75
        "Màn ảnh thích hợp",//76
        "Tên tệp",//77
        "Thiết đặt",//78
        "Mở",//79
        "Lưu",//80
        "Bỏ qua",//81
        ": Thoát khỏi UCWEB, tải về và cài đặt với trình duyệt riêng",//82
        ": Với trình duyệt riêng để tải về và mở tệp",//83
        ": UCWEB tải về và lưu tệp với mobile của bạn",//84
        "Trích dẫn",//85
        ": Tự động thoát khỏi từ UCWEB và tải về cài đặt với trình duyệt máy",//86
        ": Tự thoát khỏi UCWEB và mang lại trình duyệt riêng của chúng để tải tệp tin",//87
        "Xem trước: Xem trực tiếp nội dung tệp ",//88
        ": Không giới thiệu tùy chọn cho người dùng cao cấp",//89
        "(Đã giới thiệu)",//90
        "(Không có giới thiệu)",//91
        "Vui lòng nhập khoảng làm tươi (Giây)",//92
        "Đặt khoảng cách nhỏ hơn 30 hoặc lớn hơn 999",//93
        "UCWEB phục hồi cài đặt gốc đồng nhất và xoá tất cả dữ liệu?",//94
    };
    /**
     * Indices 0–32 are marked inline. Indices 5 and 17 hold the same text, as do 18 and 26, so
     * lookups must stay by index.
     */
    public static final String addressBookLabels[] = {
        "Sổ địa chỉ",//0
        "Chọn...",//1
        "Trở về",//2
        "Mở",//3
        "Đã thêm",//4
        "Thêm địa chỉ",//5
        "Thêm chỉ dẫn",//6
        "Quản lý",//7
        "Sửa",//8
        "Dời",//9
        "Xuống",//10
        "Đến chỉ dẫn",//11
        "Quản lý đồng bộ",//12
        "Xoá",//13
        "Xoá tất cả",//14
        "Chiết xuất",//15
        "Nhập vào",//16
        "Thêm địa chỉ",//17
        "Nội dung",//18
        "Tiêu đề",//19
        "Đường dẫn ",//20
        "Lưu",//21
        "Sửa sổ địa chỉ",//22
        "Chỉ dẫn sữa đổi",//23
        "Có",//24
        "Xác nhận xoá địa chỉ?",//25
        "Nội dung",//26
        "/",//27
        "Xác nhận xoá tất cả địa chỉ?",//28
        "Nhập thành công, Hãy bổ sung đầy đủ và tiếp tục!",//29
        "Đồng bộ hoá sổ địa chỉ",//30
        "Mở trong nền",//31
        "Tên địa chỉ này đã tồn tại. Bạn có muốn ghi đè lên địa chỉ gốc?",//32
    };
    //快捷键设定界面
    public static final String shortcutMessages[] = {
        "Phục hồi mặc định",//0
        "Để trống",//1
        "Phím tắt không thể thay đổi! ",//2
        "Lưu thành công!",//3
    };
    //更新界面
    public static final String updateLabels[] = {
        "Kiểm tra cập nhật",//0
        "Xem chi tiết",//1
        "Máy chủ bận, Vui lòng chờ! ",//2
        "Nâng cấp đóng gói địa chỉ tải về (Tải về với trình duyệt máy ):",//3
        "Lỗi cập nhật",//4
        "Cài đặt tải về theo địa chỉ hướng dẫn",//5
        "Nâng cấp",//6
    };
    //下载界面
    public static final String downloadLabels[] = {
        "Tải xuống",//0
        "Cần sự đồng ý cùng xác định rõ giữa tệp tin tải về?",//1
        "Loại",//2
        "Name",//3
        "Cỡ",//4
        "Người bán",//5
        "ObjectURI",//6
        "InstallNotifyURI",//7
        "NextURI",//8
        "InstallParam",//9
        "Lỗi diễn tả，Đối tượng URL không tồn tại",//10
    };
    //文件系统界面
    public static final String fileLabels[] = {
        "Tệp hệ thống",//0
        "Trở về",//1
        "Chọn...",//2
        "Mở",//3
        "Xoá",//4
        "Sao chép",//5
        "Dán",//6
        "Đổi tên",//7
        "Thao tác",//8
        "Sở hữu",//9
        "Vị trí",//10
        "Kích cỡ",//11
        "Đã sửa",//12
        "Readable",//13
        "Writable",//14
        "Ẩn",//15
        "Tên",//16
        "Sao chép thành công, hãy chọn thư mục và dán.",//17
        "Hãy sao chép tệp!",//18
        "Chọn chỉ dẫn",//19
        "Thoát",//20
        "Chọn tệp ",//21
        "Tệp thực hiện thất bại!",//22
        "Tải về",//23
        "Tên tệp",//24
        "Vui lòng nhập tên tệp",//25
        "Lưu đường dẫn",//26
        "Hãy chọn chỉ dẫn",//27
        "Lưu",//28
        "* Hãy kiểm tra tên tệp có thể đã quá dài",//29
        "* Hãy kiểm tra tên tệp, nó bao gồm ký tự đặc biệt",//30
        "Tệp tin đã tồn tại, nếu bạn muốn lưu, hãy sửa đổi tên tệp tin!",//31
        "Thất bại khi tạo tệp：",//32
        "Đề nghị sữa đổi để cho phép duyệt tệp tin.",//33
        "Hãy thử hướng dẫn khác",//34
    };
    //Download Manager界面
    public static final String downloadManagerLabels[] = {
        "Chuyển",//0
        "Thoát quản lý",//1
        "Quản lý tải về",//2
        "Ngưng tải xuống",//3
        "Tiếp tục tải xuống",//4
        "Tải lại",//5
        "Xoá tác vụ",//6
        "Chờ",//7
        "Đã ngưng",//8
        "Thành công",//9
        "Lỗi",//10
        "Xoá tệp nguồn",//11
        "Tác vụ đã được tải xuống ",//12
        "Tác vụ tải xuống",//13
        "",//14
        "Thông tin ",//15
        "Lưu đường dẫn",//16
        "Kích cỡ tệp",//17
        "Đã được tải xuống",//18
        "Tốc độ ",//19
        "Thăm dò tệp",//20
        "Dùng tốt cho HTTP ",//21
        "Xoá tất cả",//22
        "Thất bại khi tạo tệp",//23
        "Tải lên..",//24
        "Thiếu không gian đĩa",//25
        "Số dư ",//26
        "Tải xuống mới ",//27
        "Tải xuống",//28
        "Đã tải xuống",//29
    };
    /**
     * Five entries, 0–4, marked inline; index 0 differs in kind from the four that follow it.
     */
    public static final String themeNames[] = {
        "Giao diện",//0
        "Mặc định ",//1
        "Hồng tươi ",//2
        "Cổ điển",//3
        "Đêm tối",//4
    };
    /**
     * Indices 0–25 are marked inline. The leading and trailing spaces in many entries are part of
     * the text and affect how it is laid out when drawn.
     */
    public static final String setupMessages[] = {
        "Thiết đặt",//0
        " UCWEB 6.5 VIỆT MOD",//1
        "Cấu hình dữ liệu",//2
        " Dữ liệu động lực",//3
        " Kiểm tra cập nhật",//4
        " Cập nhật dữ liệu",//5
        " Nhập vào UCWEB",//6
        " Bỏ qua",//7
        " Đang thử mạng",//8
        " UCWEB 6.5 VIỆT MOD ",//9
        " Bắt đầu",//10
        " Thử mạng thành công",//11
        "UCWEB 6.5 Việt bởi Lê Văn An",//12
        "Sẽ không nhìn thấy trước khi tự động làm tươi trong phiên bản UCWEB Java",//13
        "Đặc tính tải mạnh mẽ, với khả năng tải tệp lớn",//14
        "Sẽ không nhìn thấy trước đặc tính khối lượng tải",//15
        "Mạng thất bại ",//16
        "Contact the local operators on the proposed opening of GPRS-related businesses. ",//17
        "Thẻ điện thoại:",//18
        "Loại mã thẻ:",//19
        "Thẻ viễn thông:",//20
        "tel:10086",//21
        "tel:10010",//22
        "tel:10000",//23
        "Ấn ở đây để quay số",//24
        "Ấn ở đây vào trang chủ",//25
    };
    /**
     * Six entries, 0–5, with the same texts as some entries in other tables, kept as separate
     * strings here.
     */
    public static final String bookmarkLabels[] = {
        "Có",//0
        "Mở thẻ mới ",//1
        "Ký hiệu / Dán",//2
        "Để trống",//3
        "Trở về",//4
        "Xoá",//5
    };
    /**
     * Nine entries, 0–8, with no index markers; the single quotes and symbols inside each entry
     * are literal display text.
     */
    public static final String keyHints[] = {
        "Ấn phím '0' để nhập vào trang chủ",
        "Ấn phím '9' đến chuyển tiếp",
        "Ấn phím '7' để quay trở lại",
        "Ấn phím * để lập tức làm tươi",
        "Ấn phím '1' trong cửa sổ mới",
        "Ấn phím '3' để chuyển cửa sổ",
        "Ấn phím '# +2' để mở một địa chỉ",
        "Ấn phím '1' để mở cửa sổ mới",
        "Ấn phím '#4' để đến sổ địa chỉ ",
    };
}
