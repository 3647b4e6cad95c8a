-- Schema of assets/EventApp.db, the database DBHelper copies into the app's databases folder.
-- The build runs this file through python's sqlite3 to make the asset.

-- TwitterDBHelper: Twitter users the logged-in user follows
CREATE TABLE TwitterFriendList (
	Id INTEGER PRIMARY KEY,
	twitterId TEXT,
	name TEXT,
	"desc" TEXT,
	language TEXT,
	profImagePath TEXT,
	backImagePath TEXT,
	status TEXT,
	screenName TEXT
);

-- FacebookDBHelper: the logged-in user's Facebook friends
CREATE TABLE FacebookFriendList (
	Id INTEGER PRIMARY KEY,
	facebookId TEXT,
	name TEXT,
	firstName TEXT,
	lastName TEXT
);

-- LinkedInDBHelper: LinkedIn ids of the logged-in user's connections
CREATE TABLE LinkedInFriendList (
	Id INTEGER PRIMARY KEY,
	linkedInId TEXT
);

-- LinkedInDBHelper: users the logged-in user sent a LinkedIn connection request to
CREATE TABLE LinkedInRequestedUser (
	Id INTEGER PRIMARY KEY,
	logedInUserId TEXT,
	requestedUserId TEXT,
	emailId TEXT
);

-- DBHelperUserChat: chat messages (readUnread "1" unread, "0" read)
CREATE TABLE UserChatHistory (
	Id INTEGER PRIMARY KEY,
	messageId TEXT,
	messageText TEXT,
	userSenderId TEXT,
	userReceiverId TEXT,
	firstName TEXT,
	lastName TEXT,
	profileImage TEXT,
	readUnread TEXT
);

-- DBHelperUserChat: one row per chat partner (readUnRead = number of unread messages)
CREATE TABLE RecentChatUser (
	Id INTEGER PRIMARY KEY,
	userId TEXT,
	userFirstName TEXT,
	userLastName TEXT,
	userImg TEXT,
	userLastMsg TEXT,
	readUnRead INTEGER,
	lastChatId INTEGER,
	isBlocked TEXT,
	targetUserImg TEXT
);

-- DBHelperEventFestivalNotificationMessage: notification messages (eventId "0" for a festival's own)
CREATE TABLE NotificationMessage (
	Id INTEGER PRIMARY KEY,
	notificationId TEXT,
	messageId TEXT,
	festivalId TEXT,
	eventId TEXT,
	category TEXT,
	message TEXT,
	sendTime TEXT,
	sendTimeInMiliSecond TEXT,
	readUnRead TEXT,
	totalUnreadMessage TEXT,
	eventFestivalName TEXT,
	eventLogoImage TEXT
);

-- DBHelperEventFestivalNotificationMessage: one row per festival (isFestival 1) or event (isFestival 0)
CREATE TABLE EventFestivalNotification (
	Id INTEGER PRIMARY KEY,
	isFestival INTEGER,
	festivalId TEXT,
	eventId TEXT,
	name TEXT,
	logoImage TEXT,
	totalUnreadMessage INTEGER,
	lastMessageId INTEGER,
	lastMessageChat TEXT
);
